package vellera;

public final class StringSlicer {
    // Returns the text starting "offset" characters after the first occurrence of the delimiter
    public static String substringAfter(String text, int delimiter, int offset) {
        // An absent delimiter gives index -1, so slicing starts at offset minus 1.
        return text.substring(text.indexOf(delimiter) + offset);
    }
}
