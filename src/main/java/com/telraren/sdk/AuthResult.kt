package com.telraren.sdk

/**
 * Outcome of authenticate: on success a session; otherwise error, and needNext for NEED_MORE.
 */
data class AuthResult(
    val success: Boolean,
    val session: Session? = null,
    val authnEventId: String? = null,
    val aal: Int = 0,
    val amr: List<String> = emptyList(),
    val needNext: List<String> = emptyList(),
    val error: MfaError? = null
)
