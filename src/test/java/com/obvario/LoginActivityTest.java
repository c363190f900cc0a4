/*
 * Tests LoginActivity against a real user.db. setUp builds the activity and inserts one account
 * whose password column holds MyHelper.hashPassword("secret"). logIn types into the two fields and
 * clicks the login button. The tests then check toasts, the saved account, finishing and the next
 * started activity.
 */
package com.obvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        // The activity is built first because MyHelper opens the database with it as the context.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ContentValues values = new ContentValues();
        values.put("account", "player@mail.example");
        values.put("password", MyHelper.hashPassword("secret"));
        new MyHelper(login).getWritableDatabase().insert("user", null, values);
    }

    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginOpensMainWithTheAccountOnMyPage() {
        logIn("player@mail.example", "secret");
        assertEquals("player@mail.example", login.getSharedPreferences("spUtils", Context.MODE_PRIVATE).getString("account", null));
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is fed to a new MainActivity to follow the login into the main
        // screen. Layout1 is shown first; after the "my" tab click and idle, Layout3 shows the
        // account saved at login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Layout1);
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Layout3);
        assertEquals("player@mail.example", ((TextView) main.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void emptyOrWrongLoginOpensNothingButRegisterOpensSignUp() {
        logIn("player@mail.example", "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        logIn("player@mail.example", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Null because neither failed attempt started anything.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        login.findViewById(R.id.register).performClick();
        // Only the started intent is checked; the register handler doesn't finish the login
        // screen.
        assertEquals(EmailRegActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
