package com.telraren.sdk

/**
 * A signed-in session; expiresAt is in epoch milliseconds.
 */
data class Session(
    val subjectId: String,
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
    val amr: List<String>,
    val aal: Int
)
