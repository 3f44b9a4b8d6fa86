package com.telraren.sdk;

/**
 * Result of an asynchronous MFA call; the SDK invokes it on the main thread.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(MfaError error);
}
