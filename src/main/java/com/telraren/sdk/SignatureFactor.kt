/*
 * Proves a challenge by signing challengeId.nonce.bindHash with the key under alias. It signs with
 * no prompt when MfaRuntime.headlessSigning is set, or otherwise through a biometric prompt on the
 * caller's activity, and it returns the signature with the key's public part.
 */
package com.telraren.sdk

import android.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A factor proved by signing the challenge with a TEE key (alias mfa_<id>_v1) after a biometric
 * prompt.
 */
class SignatureFactor(
    override val id: String,
    val version: String = "1.0",
    private val title: String,
    private val subtitle: String
) : FactorProvider {

    /**
     * For the id face, the alias is mfa_face_v1.
     */
    private val alias get() = "mfa_${id}_v1"

    override fun probe(): FactorCapability {
        val available = MfaRuntime.allowBiometric && TeeKeyManager.isAvailable(MfaRuntime.appContext)
        // Reports assurance level 2 and gives a reason only when the factor is unavailable.
        return FactorCapability(id, version, available, if (available) null else "设备不支持或未启用生物识别", 2)
    }

    override fun prove(challenge: Challenge, input: FactorInput): Proof {
        val started = System.currentTimeMillis()
        val data = "${challenge.challengeId}.${challenge.nonce}.${input.bindHash}".toByteArray(Charsets.UTF_8)
        val signature: ByteArray? = if (MfaRuntime.headlessSigning) {
            TeeKeyManager.ensureKey(alias, requireUserAuth = false)
            TeeKeyManager.signHeadless(alias, data)
        } else {
            // The prompt path needs an activity; without one it fails with E_UI_REQUIRED before
            // any prompt is shown.
            val activity = input.activity ?: throw MfaException(MfaError("E_UI_REQUIRED", "需要界面以完成验证"))
            val done = CountDownLatch(1)
            var signed: ByteArray? = null
            activity.runOnUiThread {
                TeeKeyManager.signWithBiometric(activity, alias, data, title, subtitle, "取消") { signed = it; done.countDown() }
            }
            // Waits at most the challenge's ttl; a timeout leaves signed null, which is then
            // reported as E_BIOMETRIC_CANCELED.
            done.await(challenge.ttlSeconds.toLong(), TimeUnit.SECONDS)
            signed
        }
        if (signature == null) throw MfaException(MfaError("E_BIOMETRIC_CANCELED", "验证已取消"))
        val publicKey = TeeKeyManager.ensureKey(alias)
        // The elapsed time includes the prompt; both byte arrays are Base64 with no line breaks.
        return Proof(id, "SIGNATURE", Base64.encodeToString(signature, Base64.NO_WRAP), System.currentTimeMillis() - started,
            mapOf("alg" to "ES256", "public_key" to Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)))
    }
}
