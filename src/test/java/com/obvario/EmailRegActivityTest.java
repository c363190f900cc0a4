/*
 * Drives EmailRegActivity end to end against a local GreenMail SMTP server. Each test starts the
 * server on a free port, registers an SMTP login, exposes the port as the mail.smtp.port system
 * property and builds the activity. The first test sends a code, reads it from the received mail
 * and completes registration. The second checks the refusals for an empty address and a wrong
 * code.
 */
package com.obvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// smtp.qq.com points at 127.0.0.1 through src/test/resources/hosts; the port is GreenMail's.
@RunWith(RobolectricTestRunner.class)
public class EmailRegActivityTest {
    private GreenMail greenMail;
    private EmailRegActivity activity;

    @Before
    public void setUp() {
        // Port 0 lets GreenMail pick a free port, which is read back through getSmtp().getPort().
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        greenMail.setUser("sender@mail.example", "YOUR_SMTP_AUTH_CODE");
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
        activity = Robolectric.buildActivity(EmailRegActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the number of user rows. When a row exists, it also checks the account and that the
     * stored password verifies against "secret", which a plain-text value without a colon would
     * fail.
     */
    private int users() {
        Cursor cursor = new MyHelper(activity).getReadableDatabase().rawQuery("select account, password from user", null);
        int count = cursor.getCount();
        if (cursor.moveToFirst()) {
            assertEquals("player@mail.example", cursor.getString(0));
            assertTrue(MyHelper.checkPassword("secret", cursor.getString(1)));
        }
        cursor.close();
        return count;
    }

    @Test
    public void mailedCodeRegistersAndOpensLogin() throws Exception {
        type(R.id.userName, "player@mail.example");
        activity.findViewById(R.id.send).performClick();
        assertTrue(greenMail.waitForIncomingEmail(10000, 1));
        // The success toast comes from the sending thread through the main looper, so the loop
        // idles the looper every 50 ms for up to 5 seconds until a toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The code is taken as the first run of six digits in the mail body.
        Matcher code = Pattern.compile("\\d{6}").matcher((String) greenMail.getReceivedMessages()[0].getContent());
        assertTrue(code.find());
        assertEquals("player@mail.example", greenMail.getReceivedMessages()[0].getAllRecipients()[0].toString());
        type(R.id.yzm, code.group());
        type(R.id.userpassword, "secret");
        activity.findViewById(R.id.reday).performClick();
        assertEquals(1, users());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyMailAndWrongCodeAreRefused() throws Exception {
        activity.findViewById(R.id.send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(R.id.userName, "player@mail.example");
        type(R.id.yzm, "abcdef");
        type(R.id.userpassword, "secret");
        activity.findViewById(R.id.reday).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, users());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Waits half a second so that any mail sent from a background thread would have arrived
        // before checking that none did.
        Thread.sleep(500);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
