package com.galtetro.android.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import www.com.library.view.NumberInput;

/**
 * Numeric stepper of the order screens (lots, prices, stop-loss/take-profit): a NumberInput
 * between a minus and a plus button. The buttons move the value by the minimum step within
 * [min, max], starting from the default value when the input is empty; typing is limited to the
 * configured integer and decimal digits. The unit label ("points") is shown in point mode.
 */
public class NumericEdit extends LinearLayout implements View.OnClickListener {
    private NumberInput mInput;
    private TextView mPointView;
    private double mMin = Double.MIN_VALUE;
    private double mMax = Double.MAX_VALUE;
    private double mStep = 0;
    private int mDecimals = 2;
    private String mDefaultValue = "";
    private int mDefaultColor;
    private NumberInput.OnTextChangedListener mTextChangedListener;

    public NumericEdit(Context context) {
        super(context);
        init(context);
    }

    public NumericEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumericEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_numeric_edit, this, true);
        mInput = findViewById(R.id.numeric_input);
        mPointView = findViewById(R.id.numeric_point);
        findViewById(R.id.numeric_minus).setOnClickListener(this);
        findViewById(R.id.numeric_plus).setOnClickListener(this);
        mDefaultColor = mInput.getCurrentTextColor();
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangedListener != null) {
                    mTextChangedListener.onTextChanged(mInput, s);
                }
            }
        });
        setDigits(10, 8, 2);
    }

    public NumberInput getNumericInput() {
        return mInput;
    }

    public void setAfterTextChangedListener(NumberInput.OnTextChangedListener listener) {
        mTextChangedListener = listener;
    }

    public void setMin(double min) {
        mMin = min;
    }

    public void setMax(double max) {
        mMax = max;
    }

    /** Step of the plus/minus buttons; 0 makes them do nothing. */
    public void setMinSteps(double step) {
        mStep = step;
    }

    /** Value the buttons start from while the input is empty. */
    public void setDefalutValue(String value) {
        mDefaultValue = value;
    }

    /**
     * Digit limits for a lot input sized by a value string: as many integer digits as the string
     * has characters and two decimals, e.g. "1.00" gives (7, 4, 2).
     */
    public void setDigits(String value) {
        int length = value == null ? 0 : value.length();
        setDigits(length + 3, length, 2);
    }

    /**
     * Limits typing to totalLen characters with at most intLen integer digits and decimals
     * decimal digits (no decimal point when decimals is 0).
     */
    public void setDigits(final int totalLen, final int intLen, final int decimals) {
        mDecimals = decimals;
        mInput.setInputType(decimals > 0 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.length() > totalLen) {
                    return "";
                }
                int point = result.indexOf('.');
                String intPart = point < 0 ? result : result.substring(0, point);
                String decPart = point < 0 ? "" : result.substring(point + 1);
                if (intPart.length() > intLen || decPart.length() > decimals || decPart.contains(".")
                        || (decimals == 0 && point >= 0)) {
                    return "";
                }
                return null;
            }
        }});
    }

    /** Shows or hides the unit label used in point mode (View.VISIBLE / View.GONE). */
    public void setPointVisible(int visibility) {
        mPointView.setVisibility(visibility);
    }

    public void setText(String text) {
        mInput.setText(text == null ? "" : text);
        mInput.setSelection(mInput.getText().length());
    }

    public String getText() {
        return mInput.getText().toString();
    }

    /** The typed value without a dangling decimal point, e.g. "12." gives "12". */
    public String getValueString() {
        String text = getText().trim();
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    public float getFloatValue() {
        try {
            return Float.parseFloat(getValueString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getValueString());
    }

    /** True when empty, unparsable or zero once rounded to the given decimals. */
    public boolean isEmptyOrZero(int digits) {
        try {
            return isEmpty() || new BigDecimal(getValueString()).setScale(Math.max(0, digits), RoundingMode.HALF_UP).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public void setErrorColor() {
        mInput.setTextColor(getResources().getColor(R.color.font_red2));
    }

    public void setDefalutColor() {
        mInput.setTextColor(mDefaultColor);
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        super.setLongClickable(longClickable);
        mInput.setLongClickable(longClickable);
    }

    @Override
    public void onClick(View v) {
        if (mStep <= 0) {
            return;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(isEmpty() ? mDefaultValue : getValueString());
        } catch (NumberFormatException | NullPointerException e) {
            value = BigDecimal.valueOf(mMin);
        }
        BigDecimal step = BigDecimal.valueOf(mStep);
        value = v.getId() == R.id.numeric_plus ? value.add(step) : value.subtract(step);
        double next = Math.max(mMin, Math.min(mMax, value.doubleValue()));
        setText(BigDecimal.valueOf(next).setScale(mDecimals, RoundingMode.HALF_UP).toPlainString());
    }
}
