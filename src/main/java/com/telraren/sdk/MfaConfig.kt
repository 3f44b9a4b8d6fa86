/*
 * Holds the SDK settings as an immutable value: server address, client id and optional secret,
 * locale, biometric flag, request timeout and extra string pairs.
 */
package com.telraren.sdk

data class MfaConfig(
    val serverUrl: String,
    val clientId: String,
    val clientSecret: String?,
    val locale: String,
    val allowBiometric: Boolean,
    val requestTimeoutMs: Int,
    val ext: Map<String, String>
)
