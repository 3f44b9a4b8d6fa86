package com.telraren.sdk

import android.app.Activity

/**
 * One authentication: identifier may be null; secrets are keyed by factor id; activity hosts any
 * prompt a factor needs and may be null.
 */
data class AuthRequest(
    val scene: String,
    val identifier: String?,
    val identifierType: String,
    val factors: List<String>,
    val targetAal: Int,
    val binding: Map<String, String>,
    val secrets: Map<String, String>,
    val activity: Activity?
)
