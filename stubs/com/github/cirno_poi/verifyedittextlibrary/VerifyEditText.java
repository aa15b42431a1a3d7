// Stand-in for com.github.cirno_poi.verifyedittextlibrary.VerifyEditText (VerifyEditText library, JitPack only): a
// row of one-character boxes for a verification code; attributes in stubs/res/values/attrs_verifyedittext.xml.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravator.map.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a horizontal row of equally weighted boxes, four unless the inputCount attribute says
 * otherwise, each taking one digit and 4 dp of side margin. Typing into a box moves focus to the
 * next one. Whenever every box holds a character, the listener, if set, gets the joined text.
 * Focus swaps a box's background between the two colours.
 */
public class VerifyEditText extends LinearLayout {

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }

    private final List<EditText> boxes = new ArrayList<>();
    private final int focusColor;
    private final int defaultColor;
    private inputCompleteListener listener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText);
        int count = array.getInt(R.styleable.VerifyEditText_inputCount, 4);
        focusColor = array.getColor(R.styleable.VerifyEditText_focusColor, Color.DKGRAY);
        defaultColor = array.getColor(R.styleable.VerifyEditText_defaultColor, Color.LTGRAY);
        array.recycle();
        for (int i = 0; i < count; i++) {
            addBox(i);
        }
    }

    private void addBox(int index) {
        EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setBackgroundColor(defaultColor);
        box.setOnFocusChangeListener((v, hasFocus) -> v.setBackgroundColor(hasFocus ? focusColor : defaultColor));
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                if (index + 1 < boxes.size()) {
                    boxes.get(index + 1).requestFocus();
                }
                String content = getContent();
                if (content.length() == boxes.size() && listener != null) {
                    listener.inputComplete(VerifyEditText.this, content);
                }
            }
        });
        // Delete on an empty box clears the one before it and moves there.
        box.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                    || box.getText().length() > 0 || index == 0) {
                return false;
            }
            EditText previous = boxes.get(index - 1);
            previous.getText().clear();
            previous.requestFocus();
            return true;
        });
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        boxes.add(box);
        addView(box, params);
    }

    private String getContent() {
        StringBuilder content = new StringBuilder();
        for (EditText box : boxes) {
            content.append(box.getText());
        }
        return content.toString();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.listener = listener;
    }
}
