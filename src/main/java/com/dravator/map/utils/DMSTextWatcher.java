/*
 * Enforces a fixed-width coordinate mask on an EditText by rewriting each edit as it happens. The
 * constructor picks the validation regex for the mode and seeds the field with a matching initial
 * string or a zero value. beforeTextChanged snapshots the text, and onTextChanged compares lengths
 * with that snapshot to treat the edit as a deletion or an insertion, then writes a corrected
 * string back with setTextKeepState. When this watcher is attached to editText, those writes
 * re-enter it, so skipNextSnapshot and clearing previousText stop the nested callbacks from acting
 * on the rewrite as a new user edit.
 */
package com.dravator.map.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps an EditText in a fixed-width degrees:minutes:seconds mask with five decimals on the
 * seconds. mode 0 is latitude with an N/S suffix, mode 1 is longitude with E/W, and mode 2 is a
 * plain angle up to 360. Each deleted digit is padded back with a zero. Insertions are applied as
 * overwrites or rejected. This keeps every field at a fixed offset for the index checks below.
 */
public final class DMSTextWatcher implements TextWatcher {

    /**
     * The field whose text is rewritten; onTextChanged writes corrections here rather than into
     * the CharSequence it receives.
     */
    public EditText editText;
    /**
     * Compiled once per instance by the constructor for the chosen mode; it stays null for any
     * mode other than 0, 1 or 2.
     */
    public Pattern pattern;
    /**
     * Text as it was just before the current edit, taken in beforeTextChanged; onTextChanged sets
     * it to null once used, and a null value makes the next onTextChanged skip the deletion
     * branch.
     */
    public String previousText;

    /**
     * While true, beforeTextChanged takes a snapshot; the insertion path sets it false right
     * before its own setTextKeepState, so the nested beforeTextChanged leaves previousText null
     * and only re-arms the flag.
     */
    public boolean skipNextSnapshot = true;

    /**
     * onTextChanged ignores every edit when this is not 0, 1 or 2.
     */
    public int mode = 0;

    /**
     * A null initial string, or one that fails the mode's pattern, is replaced by the zero mask
     * for that mode, with N or E where a suffix applies.
     */
    public DMSTextWatcher(EditText editText, int mode, String initialDegreesString){
        super();

        this.editText = editText;
        this.mode = mode;
        // 00:00:00.00000

        if (mode == 0) {
            // Anchored latitude alternatives: degrees 00 to 89 with minutes and seconds 00 to 59
            // and any fraction; minutes of exactly 60; seconds of exactly 60 only with a 00000
            // fraction; both at 60 with a zero fraction; and 90 only as 90:00:00.00000. For
            // example 45:60:12.34567N matches, while 45:30:60.10000S does not.
            String regex = "(^([0-8][0-9]):([0-5][0-9]):([0-5][0-9])(\\.{1})([0-9]{5})(N|S)$)" +
                    "|(^([0-8][0-9]):([6][0]):([0-5][0-9])(\\.{1})([0-9]{5})(N|S)$)" +
                    "|(^([0-8][0-9]):([0-5][0-9]):(60)(\\.{1})([0]{5})(N|S)$)" +
                    "|(^([0-8][0-9]):([6][0]):([6][0])(\\.{1})([0]{5})(N|S)$)"+
                    "|(^90:00:00.00000(N|S)$)";

            this.pattern = Pattern.compile(regex);

            if(initialDegreesString != null) {
                // find() is enough because every alternative is wrapped in ^ and $, so only a
                // whole-string match passes.
                if(this.pattern.matcher(initialDegreesString).find()){
                    this.editText.setText(initialDegreesString);
                }else{
                    this.editText.setText("00:00:00.00000N");
                }
            }else {
                this.editText.setText("00:00:00.00000N");
            }


        } else if (mode == 1) {
            // 000:00:00.00000

            String regex = "(^([0][0-9][0-9]):([0-5][0-9]):([0-5][0-9])(\\.{1})([0-9]{5})(E|W)$)" +
                    "|(^(0[0-9][0-9]):([6][0]):([0-5][0-9])(\\.{1})([0-9]{5})(E|W)$)" +
                    "|(^(0[0-9][0-9]):([0-5][0-9]):(60)(\\.{1})([0]{5})(E|W)$)" +
                    "|(^(0[0-9][0-9]):([6][0]):([6][0])(\\.{1})([0]{5})(E|W)$)" +
                    "|(^([1][0-7][0-9]):([0-5][0-9]|60):([0-5][0-9])(\\.{1})([0-9]{5})(E|W)$)" +
                    "|(^([1][0-7][0-9]):([0-5][0-9]|60):(60)(\\.{1})(0{5})(E|W)$)" +
                    "|(^180:00:00.00000(E|W)$)";

            // The longitude alternatives mirror the latitude ones with three-digit degrees: 000 to
            // 099 and 100 to 179 follow the same minute and second rules, and 180 is accepted only
            // as 180:00:00.00000 with E or W.
            this.pattern = Pattern.compile(regex);

            if( initialDegreesString != null ) {
                if(this.pattern.matcher(initialDegreesString).find()){
                    this.editText.setText(initialDegreesString);
                }else{
                    this.editText.setText("000:00:00.00000E");
                }
            }else {
                this.editText.setText("000:00:00.00000E");
            }

        } else if (mode == 2) {
            // 000:00:00.00000
            String regex = "(^(([0-2][0-9][0-9])|([0-3][0-5][0-9])):([0-5][0-9]|60):([0-5][0-9])(\\.{1})([0-9]{5})$)" +
                    "|(^(([0-2][0-9][0-9])|([0-3][0-5][0-9])):([0-5][0-9]|60):(60)(\\.{1})(0{5})$)"+
                    "|(^([0-3][0-5][0-9]):([6][0]):([0-5][0-9])(\\.{1})([0-9]{5})$)"+
                    "|(^([0-3][0-5][0-9]):(60):(60)(\\.{1})([0]{5})$)" +
                    "|(^([0-3][0-5][0-9]):([0-5][0-9]):(60)(\\.{1})([0]{5})$)" +
                    "|(^([0-3][0-5][0-9]):([0-5][0-9]):([0-5][0-9])(\\.{1})([0-9]{5})$)"+
                    "|(^360:00:00.00000$)";

            // Accepts degrees 000 to 359 with the same minute and second limits as above, and 360
            // only as 360:00:00.00000; there is no suffix, so the text is 15 characters long.
            this.pattern = Pattern.compile(regex);

            if( initialDegreesString != null ) {
                if(this.pattern.matcher(initialDegreesString).find()){
                    this.editText.setText(initialDegreesString);
                }else{
                    this.editText.setText("000:00:00.00000");
                }
            }else {
                this.editText.setText("000:00:00.00000");
            }
        }
    }

    /*
     * Text changed listener
     * */


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        // Copies the text before the edit unless the previous rewrite cleared the flag, in which
        // case the flag is only set back to true, so exactly one callback is skipped.
        if (skipNextSnapshot) {
            this.previousText = new String(s.toString());
        } else {
            skipNextSnapshot = true;
        }

    }

    /**
     * A text shorter than the snapshot is a deletion; anything else is handled as one typed
     * character at start. Inserted text that already matches the pattern is left alone, so a
     * rewrite that produced valid text passes through its nested call unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if(mode == 0){

            // -------- LATITUDE --------
            // Input mask XX:XX:XX.XXXXX followed by N or S

            StringBuilder newText = new StringBuilder(s.toString());

            // Manage deletion
            if(previousText != null && newText.length() < previousText.length()){

                // In DD:MM:SS.FFFFFH the separators sit at 2, 5 and 8 and the hemisphere letter at
                // 14, so a deletion starting there puts the whole previous text back.
                if(start==2 || start==5 || start==8 || start==14){

                    // Separators and the hemisphere letter cannot be deleted: restore previous text
                    newText = new StringBuilder(previousText);

                }else{

                    // Any other deletion keeps the length: backspacing the 5 of 45:30:00.00000N
                    // gives start 1, before 1 and the text 40:30:00.00000N.
                    newText = zeroDeletedDigits(previousText, start, before);

                }

                // The nested beforeTextChanged fired by this write snapshots the shortened text,
                // so the nested onTextChanged sees a longer text and only runs the insertion
                // check.
                editText.setTextKeepState(newText);
                // Clearing here, after the write, also discards that nested snapshot.
                previousText = null;

            }else{
                // Manage insertion only

                if(! this.pattern.matcher(newText).find()){

                    // currentText is the text with the typed character removed, i.e. the text as
                    // it stood before; when no correction is accepted it is written back, so the
                    // keystroke is discarded.
                    String newDigit;
                    // Text without the inserted char
                    StringBuilder currentText = new StringBuilder(newText.toString().substring(0,start)+newText.substring(start+1));

                    // Pasted or multi-character input is not merged; the field jumps to
                    // 90:00:00.00000, keeping the hemisphere of the snapshot, or of currentText
                    // when there is no snapshot.
                    if(count>1) {

                        // Reset to 90:00:00.00000N/S
                        StringBuilder resetText = new StringBuilder("90:00:00.00000");
                        if ((previousText != null ? previousText : currentText.toString()).charAt(14) == 'N') {
                            resetText.append("N");
                        } else {
                            resetText.append("S");
                        }
                        currentText = resetText;

                    }else {

                        if(start==2 || start==5 || start==8){

                            // Separator position: the inserted char is dropped

                        }else if(start==14 || start==15){

                            // Switch N and S
                            if(currentText.charAt(14) == 'N'){
                                // Any character typed on the letter, or just past it at 15, flips
                                // the hemisphere instead of being inserted; typing S over an S
                                // therefore gives N.
                                currentText.replace(14, 15, "S");
                            }else{
                                currentText.replace(14, 15, "N");
                            }

                            // Puts the cursor back at the letter's index 14.
                            editText.setSelection(14);

                        }else{

                            // Overwrite mode: the typed character replaces the one at start,
                            // keeping the length at 15, e.g. typing 6 at start 1 of
                            // 45:30:00.00000N gives 46:30:00.00000N; a non-digit fails the pattern
                            // below and is dropped.
                            newDigit = newText.substring(start, start+1);
                            StringBuilder candidateText = new StringBuilder(currentText).replace(start, start+1, newDigit);

                            if(start == 0){

                                // Only 90 is valid with a leading 9, so the rest of the value is
                                // zeroed instead of letting 9x fail the pattern: 9 typed over the
                                // 4 of 45:30:12.00000S gives 90:00:00.00000S.
                                if(newDigit.equals("9")){

                                    // Reset to 90:00:00.00000N/S
                                    candidateText = new StringBuilder("90:00:00.00000");
                                    if (currentText.charAt(14) == 'N') {
                                        candidateText.append("N");
                                    } else {
                                        candidateText.append("S");
                                    }
                                }

                            }else if(start == 3 || start == 6){

                                // First digit could be from 0 to 6
                                if("6789".indexOf(newDigit) > -1) {

                                    // A 6 to 9 as the tens of minutes or seconds clamps that field
                                    // to 60, e.g. 7 typed at start 3 of 12:34:56.78901N gives
                                    // 12:60:56.78901N.
                                    candidateText = candidateText.replace(start, start + 1, "6");
                                    candidateText = candidateText.replace(start + 1, start + 2, "0");

                                    if (start == 6) {
                                        // Seconds of 60 only match with a 00000 fraction, so
                                        // indexes 9 to 13 are zeroed; start + 8 is 14, the
                                        // exclusive end before the letter.
                                        candidateText = candidateText.replace(start + 3, start + 8, "00000");
                                    }
                                }

                            }

                            // A candidate that still fails, such as 91 degrees, leaves currentText
                            // as it was, so the keystroke is rejected.
                            Matcher matcher = this.pattern.matcher(candidateText);
                            matcher.reset();
                            if(matcher.find()){
                                currentText = candidateText;
                            }
                        }
                    }

                    // Makes the nested beforeTextChanged fired by the write below skip its
                    // snapshot, and clears previousText so the nested onTextChanged cannot read
                    // the write as a deletion.
                    skipNextSnapshot = false;
                    previousText = null;
                    editText.setTextKeepState(currentText);
                }
            }

        }else if(mode == 1){
            // -------- LONGITUDE --------
            // Input mask XXX:XX:XX.XXXXX followed by E or W

            StringBuilder newText = new StringBuilder(s.toString());

            // Manage deletion
            if(previousText != null && newText.length() < previousText.length()){

                // Same deletion rules for the longitude layout DDD:MM:SS.FFFFFH: separators at 3,
                // 6 and 9, the letter at 15.
                if(start==3 || start==6 || start==9 || start==15){

                    // Separators and the hemisphere letter cannot be deleted: restore previous text
                    newText = new StringBuilder(previousText);

                }else{

                    newText = zeroDeletedDigits(previousText, start, before);

                }

                editText.setTextKeepState(newText);
                previousText = null;

            }else{

                    // Manage insertion only

                    if(! this.pattern.matcher(newText).find()){

                        String newDigit;
                        // Text without the inserted char
                        StringBuilder currentText = new StringBuilder(newText.toString().substring(0,start)+newText.substring(start+1));

                        // Multi-character input resets to 180:00:00.00000, keeping W only when the
                        // letter at index 15 is W and using E otherwise.
                        if(count>1) {

                            // Reset to 180:00:00.00000E/W
                            StringBuilder resetText = new StringBuilder("180:00:00.00000");
                            if ((previousText != null ? previousText : currentText.toString()).charAt(15) == 'W') {
                                resetText.append("W");
                            } else {
                                resetText.append("E");
                            }
                            currentText = resetText;

                        }else {

                            if(start==3 || start==6 || start==9){

                                // Separator position: the inserted char is dropped

                            }else if(start==15 || start==16){

                                // Switch E and W
                                if(currentText.charAt(15) == 'E'){
                                    // As for latitude, typing on the letter at 15, or at 16 past
                                    // the end, flips E and W.
                                    currentText.replace(15, 16, "W");
                                }else{
                                    currentText.replace(15, 16, "E");
                                }

                                editText.setSelection(15);

                            }else{

                                newDigit = newText.substring(start, start+1);
                                StringBuilder candidateText = new StringBuilder(currentText).replace(start, start+1, newDigit);

                                if(start == 0){

                                    // A leading 2 to 9 would exceed 180, so the value becomes
                                    // 180:00:00.00000 with the current letter.
                                    if("23456789".indexOf(newDigit) > -1){

                                        // Reset to 180:00:00.00000E/W
                                        candidateText = new StringBuilder("180:00:00.00000");
                                        if (currentText.charAt(15) == 'W') {
                                            candidateText.append("W");
                                        } else {
                                            candidateText.append("E");
                                        }
                                    }
                                    // A leading 1 over a tens digit of 8 or 9, e.g. 1 typed over
                                    // 085, would give 185, so it also resets to 180.
                                    if("1".indexOf(newDigit) > -1 && (candidateText.charAt(1) == '9' || candidateText.charAt(1) == '8')){

                                        // Reset to 180:00:00.00000E/W
                                        candidateText = new StringBuilder("180:00:00.00000");
                                        if (currentText.charAt(15) == 'W') {
                                            candidateText.append("W");
                                        } else {
                                            candidateText.append("E");
                                        }
                                    }

                                }else if(start == 1){

                                    // An 8 or 9 in the tens under a leading 1, e.g. 170 becoming
                                    // 190, resets to 180 too; 0 to 7 there is left to the pattern.
                                    if("89".indexOf(newDigit) > -1 && candidateText.charAt(0)=='1'){

                                        // Reset to 180:00:00.00000E/W
                                        candidateText = new StringBuilder("180:00:00.00000");
                                        if (currentText.charAt(15) == 'W') {
                                            candidateText.append("W");
                                        } else {
                                            candidateText.append("E");
                                        }
                                    }

                                }else if(start == 4 || start == 7){

                                    // First digit could be from 0 to 6
                                    if("6789".indexOf(newDigit) > -1) {

                                        // Clamps minutes (start 4) or seconds (start 7) to 60 as
                                        // in latitude; for seconds, start + 3 to start + 8 covers
                                        // the fraction at 10 to 14.
                                        candidateText = candidateText.replace(start, start + 1, "6");
                                        candidateText = candidateText.replace(start + 1, start + 2, "0");

                                        if (start == 7) {
                                            candidateText = candidateText.replace(start + 3, start + 8, "00000");
                                        }
                                    }

                                }

                                Matcher matcher = this.pattern.matcher(candidateText);
                                matcher.reset();
                                if(matcher.find()){
                                    currentText = candidateText;
                                }
                            }
                        }

                        // Same re-entry guard as in the latitude branch.
                        skipNextSnapshot = false;
                        previousText = null;
                        editText.setTextKeepState(currentText);
                    }
            }

        }else if(mode == 2){
            // -------- ANGLE (0 to 360) --------
            // Input mask XXX:XX:XX.XXXXX

            StringBuilder newText = new StringBuilder(s.toString());

            // Manage deletion
            if(previousText != null && newText.length() < previousText.length()){

                // Separators sit at 3, 6 and 9 of DDD:MM:SS.FFFFF, which has no letter.
                if(start==3 || start==6 || start==9 || start==15){

                    // Separators cannot be deleted: restore previous text
                    newText = new StringBuilder(previousText);

                }else{

                    newText = zeroDeletedDigits(previousText, start, before);

                }

                editText.setTextKeepState(newText);
                previousText = null;

            }else{

                // Manage insertion only

                if(! this.pattern.matcher(newText).find()){

                    String newDigit;
                    // Text without the inserted char
                    StringBuilder currentText = new StringBuilder(newText.toString().substring(0,start)+newText.substring(start+1));

                    if(count>1) {

                        // Multi-character input jumps straight to the largest angle; there is no
                        // suffix to keep.
                        currentText = new StringBuilder("360:00:00.00000");

                    }else {

                        // Typing at a separator, or at index 15 after the last fraction digit in
                        // the next branch, leaves currentText unchanged, so the character is
                        // dropped.
                        if(start==3 || start==6 || start==9){

                            // Separator position: the inserted char is dropped

                        }else if(start==15){
                            // Move selection
                            editText.setSelection(15);

                        }else{

                            newDigit = newText.substring(start, start+1);
                            StringBuilder candidateText = new StringBuilder(currentText).replace(start, start+1, newDigit);

                            if(start == 0){

                                // A leading 4 to 9 would exceed 360, so the value becomes
                                // 360:00:00.00000.
                                if("456789".indexOf(newDigit) > -1){

                                    // Reset to 360:00:00.00000
                                    candidateText = new StringBuilder("360:00:00.00000");
                                }
                                // A leading 3 over a tens digit of 6 to 9, e.g. 3 typed over 270,
                                // would give 370, so it resets too; 3 over 250 gives 350 and is
                                // left to the pattern.
                                if("3".indexOf(newDigit) > -1 && "6789".indexOf(candidateText.charAt(1)) > -1){

                                    // Reset to 360:00:00.00000
                                    candidateText = new StringBuilder("360:00:00.00000");
                                }

                            }else if(start == 1){

                                // A 6 to 9 in the tens under a leading 3, such as 300 becoming
                                // 380, resets to 360.
                                if("6789".indexOf(newDigit) > -1 && candidateText.charAt(0)=='3'){

                                    // Reset to 360:00:00.00000
                                    candidateText = new StringBuilder("360:00:00.00000");
                                }

                            }else if(start == 4 || start == 7){

                                // First digit could be from 0 to 6
                                if("6789".indexOf(newDigit) > -1) {

                                    // Same 60 clamp as in the other modes, with the fraction at 10
                                    // to 14 zeroed for seconds.
                                    candidateText = candidateText.replace(start, start + 1, "6");
                                    candidateText = candidateText.replace(start + 1, start + 2, "0");

                                    if (start == 7) {
                                        candidateText = candidateText.replace(start + 3, start + 8, "00000");
                                    }
                                }

                            }

                            Matcher matcher = this.pattern.matcher(candidateText);
                            matcher.reset();
                            if(matcher.find()){
                                currentText = candidateText;
                            }
                        }
                    }

                    skipNextSnapshot = false;
                    previousText = null;
                    editText.setTextKeepState(currentText);
                }
            }

        }
    }

    /**
     * Nothing is done here; all rewriting happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable text){
    }

    /**
     * The text before the edit with a 0 put back for each deleted digit; separators and the
     * hemisphere letter stay.
     */
    private static StringBuilder zeroDeletedDigits(String previousText, int start, int before) {
        StringBuilder text = new StringBuilder(previousText);
        // start to start + before indexes the text before the edit, where the deleted range lay,
        // so the loop stays inside previousText.
        for (int i = start; i < start + before; i++) {
            // Non-digits in the range keep their place, so the mask's offsets survive: deleting
            // indexes 1 to 3 of 45:30:00.00000N gives 40:00:00.00000N.
            if (Character.isDigit(previousText.charAt(i))) {
                text.setCharAt(i, '0');
            }
        }
        return text;
    }
}
