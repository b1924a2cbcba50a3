// Stand-in for the maker's library www.com.library: CommonTextWatcher, which ties a "clear" icon to an
// EditText and optionally reports input events to a Handler. Messages (what): 100301 clear icon
// tapped, 100302 text changed and not empty, 100303 focus gained with text, 100304 focus lost,
// 100305 text became empty.
package www.com.library.util;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

public class CommonTextWatcher implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    private final EditText mEdit;
    private final View mClear;
    private final Handler mHandler;

    private CommonTextWatcher(EditText edit, View clear, Handler handler) {
        mEdit = edit;
        mClear = clear;
        mHandler = handler;
    }

    public static void bind(EditText edit, int clearViewId) {
        bind(edit, clearViewId, null);
    }

    public static void bind(EditText edit, int clearViewId, Handler handler) {
        View clear = null;
        for (ViewParent p = edit.getParent(); clear == null && p instanceof View; p = p.getParent()) {
            clear = ((View) p).findViewById(clearViewId);
        }
        CommonTextWatcher watcher = new CommonTextWatcher(edit, clear, handler);
        edit.addTextChangedListener(watcher);
        if (handler != null) edit.setOnFocusChangeListener(watcher);
        if (clear != null) clear.setOnClickListener(watcher);
        watcher.showClear(edit.length() > 0);
    }

    private void showClear(boolean show) {
        if (mClear != null) mClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void send(int what) {
        if (mHandler != null) mHandler.sendEmptyMessage(what);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        showClear(!empty);
        send(empty ? 100305 : 100302);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) send(100304);
        else if (mEdit.length() > 0) send(100303);
    }

    @Override
    public void onClick(View v) {
        send(100301);
        mEdit.setText("");
    }
}
