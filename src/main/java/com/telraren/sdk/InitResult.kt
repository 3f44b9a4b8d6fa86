package com.telraren.sdk

/**
 * Outcome of init; error is set when ok is false.
 */
data class InitResult(
    val ok: Boolean,
    val sdkVersion: String,
    val deviceId: String,
    val serverReachable: Boolean,
    val error: MfaError? = null
)
