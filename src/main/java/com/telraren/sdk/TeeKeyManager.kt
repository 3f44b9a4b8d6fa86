/*
 * Keeps P-256 signing keys in the Android Keystore and signs data with them, either behind a
 * biometric prompt or directly. isAvailable checks API level, biometric hardware and a secure lock
 * screen. ensureKey creates a key only when the alias has none. signWithBiometric relies on
 * ensureKey, builds the Signature first and hands it to BiometricPrompt as a CryptoObject; the
 * result reaches the caller only through its callback, as null on any failure. signHeadless skips
 * the prompt and lets exceptions escape, while hasKey and deleteKey swallow every error.
 */
package com.telraren.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

object TeeKeyManager {

    /**
     * Returns true only on API 28+ when fingerprint, face or iris hardware is present and the
     * keyguard reports a secure lock screen; both are required.
     */
    fun isAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false

        val pm = context.packageManager
        val hasBiometricHW =
            pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) ||
                pm.hasSystemFeature(PackageManager.FEATURE_FACE) ||
                pm.hasSystemFeature(PackageManager.FEATURE_IRIS)

        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return hasBiometricHW && km.isDeviceSecure
    }

    @SuppressLint("InlinedApi")
    fun ensureKey(alias: String, requireUserAuth: Boolean = true): PublicKey {
        // load(null) must run before the AndroidKeyStore can be queried. An existing private-key
        // entry is returned as is, so a later call with a different requireUserAuth does not
        // change that key.
        val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        (ks.getEntry(alias, null) as? KeyStore.PrivateKeyEntry)?.let { return it.certificate.publicKey }

        // The key is fixed to secp256r1 with a SHA-256 digest, which matches the SHA256withECDSA
        // signatures made below.
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(requireUserAuth)
            
        // For auth-bound keys, enrolling a new biometric permanently invalidates the key, after
        // which signing with it throws.
        if (requireUserAuth) {
            builder.setInvalidatedByBiometricEnrollment(true)
        }
        
        // On API 30+, a timeout of 0 means every signature needs its own authentication, and only
        // strong biometrics count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requireUserAuth) {
                // Android 11+
                builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG)
            }
        }

        // The pair is stored under alias by the AndroidKeyStore provider; only the public half is
        // returned.
        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        kpg.initialize(builder.build())
        return kpg.generateKeyPair().public
    }

    /**
     * The callback gets the signature bytes, or null below API 28, on setup errors, on the
     * negative button, on an authentication error or when sign() fails.
     */
    fun signWithBiometric(
        activity: Activity,
        alias: String,
        data: ByteArray,
        title: String,
        subtitle: String,
        negative: String,
        callback: (ByteArray?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback(null)
            return
        }
        try {
            // The default requireUserAuth = true means a missing key is created as auth-bound.
            ensureKey(alias)

            val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
            // A missing or non-private entry makes this cast throw, and the outer catch turns that
            // into a null result.
            val pk = (ks.getEntry(alias, null) as KeyStore.PrivateKeyEntry).privateKey

            // The data is fed in now, but the signature is only produced by sign() after
            // authentication succeeds.
            val sig = Signature.getInstance("SHA256withECDSA").apply {
                initSign(pk)
                update(data)
            }

            val prompt = BiometricPrompt.Builder(activity)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButton(
                    negative,
                    activity.mainExecutor,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(d: DialogInterface, which: Int) {
                            callback(null)
                        }
                    }
                )
                .build()

            // The CancellationSignal is not kept, so callers cannot cancel the prompt. Every
            // callback runs on the main executor.
            prompt.authenticate(BiometricPrompt.CryptoObject(sig), CancellationSignal(), activity.mainExecutor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // onAuthenticationFailed is not overridden, so a rejected biometric leaves the
                    // prompt open for another try. Only errors, including user cancel, end it
                    // here.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        callback(null)
                    }
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        try {
                            val crypto = result.cryptoObject
                            // The Signature must come back through the result, since that is the
                            // object authentication unlocked.
                            val signature = crypto?.signature ?: throw IllegalStateException("cryptoObject 丢失")
                            callback(signature.sign())
                        } catch (_: Throwable) {
                            callback(null)
                        }
                    }
                }
            )
        } catch (_: Throwable) {
            callback(null)
        }
    }

    /**
     * Works only with keys that need no user authentication, such as those from ensureKey(alias,
     * false). A missing alias or a keystore error throws to the caller.
     */
    fun signHeadless(alias: String, data: ByteArray): ByteArray {
        val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        val pke = ks.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(pke.privateKey)
        signature.update(data)
        return signature.sign()
    }

    /**
     * Any keystore error reads as false. An entry of any type under alias counts.
     */
    fun hasKey(alias: String): Boolean = try {
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias(alias)
    } catch (_: Throwable) { false }

    /**
     * A missing alias and any error are ignored, so repeated deletes do nothing.
     */
    fun deleteKey(alias: String) {
        try {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            if (ks.containsAlias(alias)) ks.deleteEntry(alias)
        } catch (_: Throwable) {}
    }
}
