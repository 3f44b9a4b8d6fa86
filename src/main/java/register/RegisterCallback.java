package register;

import android.app.Activity;

import auth.AuthListener;

/**
 * The registration screen's login listener: host is the screen that started the registration.
 */
public abstract class RegisterCallback implements AuthListener {
    public final Activity host;

    protected RegisterCallback(Activity host) {
        this.host = host;
    }
}
