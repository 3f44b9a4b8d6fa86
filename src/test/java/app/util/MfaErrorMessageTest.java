/*
 * Checks the text shown to users for MFA errors. error builds an MfaError from a code, a message
 * and a detail map, with every other field fixed at zero or false. MiscUtils.getErrorMessage turns
 * such an error into text, and an error passed to CallbackAdapter's onError ends up as
 * AuthManager's message.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import auth.AuthManager;

import com.canhub.cropper.CallbackAdapter;
import com.telraren.sdk.MfaError;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text a user sees for an MFA error: a failed SDK init reaches the login screen's message. */
@RunWith(RobolectricTestRunner.class)
public class MfaErrorMessageTest {

    private static MfaError error(String code, String message, Map<String, String> detail) {
        return new MfaError(code, message, 0, false, 0L, detail);
    }

    @Test
    public void aFailedInitIsExplainedToTheUser() {
        new CallbackAdapter(AuthManager.INSTANCE, 23).onError(error("E_NETWORK", "timeout", Collections.emptyMap()));
        assertEquals("网络异常，请检查网络后重试", AuthManager.INSTANCE.getErrorMessage());
    }

    @Test
    public void theReasonWinsOverTheCodeAndBlankMessagesFallBack() {
        // A reason in the detail map decides the text even when the code is a network code. Under
        // E_PARAM, a blank or whitespace-only message gets a fixed prompt, while a non-blank
        // message is shown as given. An empty message under another code, or a null error, gets
        // the generic fallback.
        assertEquals("该手机号还没有注册，请先注册",
                MiscUtils.getErrorMessage(error("E_NETWORK", "x", Collections.singletonMap("reason", "SUBJECT_REQUIRED"))));
        assertEquals("输入不合法，请检查后重试", MiscUtils.getErrorMessage(error("E_PARAM", "  ", Collections.emptyMap())));
        assertEquals("phone too short", MiscUtils.getErrorMessage(error("E_PARAM", "phone too short", Collections.emptyMap())));
        assertEquals("server says no", MiscUtils.getErrorMessage(error("E_OTHER", "server says no", Collections.emptyMap())));
        assertEquals("操作失败，请稍后重试", MiscUtils.getErrorMessage(error("E_OTHER", "", Collections.emptyMap())));
        assertEquals("操作失败，请稍后重试", MiscUtils.getErrorMessage(null));
    }
}
