/*
 * Checks sign-in through the ActivitySignIn form. The signIn helper types an email and a password
 * and presses the button. Each test then reads the top screen, the login state kept in
 * MyApplication and the latest toast. The cases are an active account, a disabled account, a wrong
 * password and an empty field.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.honeydew.videostatuslyrical.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignInTest {
    private Device signIn(String email, String password) {
        Device d = new Device(null);
        d.step("start:ActivitySignIn");
        d.step("type:edt_email=" + email);
        d.step("type:edt_password=" + password);
        d.step("click:btn_sign_in");
        return d;
    }

    @Test
    public void anActiveAccountSignsInAndStaysOnTheMainScreen() {
        Device d = signIn("asha@example.com", "asha123");

        assertEquals(MainActivity.class, d.top().getClass());
        assertTrue(MyApplication.getInstance().isLoggedIn());
        // The signed-in user's id is stored as the string 1.
        assertEquals("1", MyApplication.getInstance().getLoggedInUserId());
    }

    @Test
    public void aDisabledAccountIsSignedOutByTheStatusCheckAndSentBackToSignIn() {
        Device d = signIn("ravi@example.com", "ravi123");

        // After a successful sign-in, the status check signs the disabled account out again,
        // leaving sign-in as the only screen on the stack.
        assertEquals(ActivitySignIn.class, d.top().getClass());
        assertEquals(1, d.stack.size());
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertEquals(d.app.getString(R.string.error_login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysSignedOut() {
        Device d = signIn("asha@example.com", "wrong");

        assertEquals(ActivitySignIn.class, d.top().getClass());
        assertFalse(MyApplication.getInstance().isLoggedIn());
        // The message is the server's own text, not a string resource.
        assertEquals("Email or password is incorrect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        Device d = signIn("asha@example.com", "");

        assertEquals(ActivitySignIn.class, d.top().getClass());
        // Only the empty-password toast is shown, so no request result added a second one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(d.app.getString(R.string.sign_in_password_empty), ShadowToast.getTextOfLatestToast());
    }
}
