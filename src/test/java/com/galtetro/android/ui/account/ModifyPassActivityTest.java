package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the password from Settings; the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPassActivityTest {

    private static String error(ModifyPassActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void fill(ModifyPassActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.password_orgianl)).setText(old);
        ((EditText) screen.findViewById(R.id.password_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.password_confirm)).setText(confirm);
        pause();
        screen.findViewById(R.id.submit_btn).performClick();
        until(() -> true);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        tap(settings(main), ConfigType.MODIFY_PASS_TAG);
        ModifyPassActivity screen = StartSupport.open(started(ModifyPassActivity.class));
        try {
            fill(screen, "abc12345", "abc67890", "abc67890");
            assertEquals(screen.getString(R.string.password_modify_suc), dialogText());
            confirm();
            LoginActivity login = StartSupport.open(started(LoginActivity.class));
            type(login, R.id.loginnameEditText, "81000001", R.id.password, "abc12345", R.id.sign_in_button);
            assertEquals("账号或密码错误", dialogText());
            type(login, R.id.loginnameEditText, "81000001", R.id.password, "abc67890", R.id.sign_in_button);
            started(MainActivity.class);
        } finally {
            AppTerminal.instance().updatePassword("abc67890", "abc12345");
            until(() -> true);
        }
    }

    @Test
    public void wrongOldOrWeakOrUnequalNewPasswordIsNotSent() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        tap(settings(main), ConfigType.MODIFY_PASS_TAG);
        ModifyPassActivity screen = StartSupport.open(started(ModifyPassActivity.class));
        fill(screen, "abc00000", "abc67890", "abc67890");
        assertEquals(screen.getString(R.string.password_orgianl_wrong), error(screen, R.id.tv_error_msg1));
        fill(screen, "abc12345", "12345678", "12345678");
        assertEquals(screen.getString(R.string.password_rule_tips), error(screen, R.id.tv_error_msg2));
        fill(screen, "abc12345", "abc67890", "abc67891");
        assertEquals(screen.getString(R.string.password_wrong), error(screen, R.id.tv_error_msg3));
    }
}
