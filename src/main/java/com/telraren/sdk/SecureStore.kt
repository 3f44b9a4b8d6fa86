/*
 * Wraps one private SharedPreferences file opened from the application context. Writes use commit,
 * so each put or remove finishes writing before it returns, which blocks the caller.
 */
package com.telraren.sdk

import android.content.Context

/**
 * The SDK's app-private key-value store (device id, session).
 */
class SecureStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("mfa_secure_store", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }
}
