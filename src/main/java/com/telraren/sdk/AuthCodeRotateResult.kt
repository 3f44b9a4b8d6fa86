package com.telraren.sdk

/**
 * A new auth code, its lifetime in seconds (0: none) and how many other sessions were revoked.
 */
data class AuthCodeRotateResult(
    val authCode: String,
    val expiresIn: Long,
    val sessionsRevoked: Int
)
