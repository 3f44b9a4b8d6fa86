package com.telraren.sdk

import android.app.Activity

/**
 * What a factor may use to prove: the caller's secrets by factor id, the prompt host and the
 * canonical binding.
 */
data class FactorInput(
    val activity: Activity?,
    val secrets: Map<String, String>,
    val clientId: String,
    val deviceId: String,
    val bindHash: String
)
