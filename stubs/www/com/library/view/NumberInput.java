// Stand-in for the maker's library www.com.library: NumberInput, the numeric EditText wrapped by the
// app's NumericEdit, with its after-text-changed listener type.
package www.com.library.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import www.com.library.util.DoubleConverter;

public class NumberInput extends AppCompatEditText {
    public interface OnTextChangedListener {
        void onTextChanged(EditText editText, Editable editable);
    }

    public NumberInput(Context context) {
        this(context, null);
    }

    public NumberInput(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    public String getTextValue() {
        return getText() == null ? "" : getText().toString();
    }

    /** The text as a float (0 when empty or not a number). */
    public float getFloatValue() {
        return DoubleConverter.toFloatData(getTextValue());
    }

    public void setText(String text) {
        super.setText(text);
        if (text != null && hasFocus()) setSelection(length());
    }
}
