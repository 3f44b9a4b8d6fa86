/*
 * Describes a failure as an immutable value: only code and message are required, and the rest
 * default to zero, false or empty.
 */
package com.telraren.sdk

data class MfaError(
    val code: String,
    val message: String,
    val httpStatus: Int = 0,
    val retriable: Boolean = false,
    val retryAfterMs: Long = 0L,
    val detail: Map<String, String> = emptyMap()
) {
    /**
     * An empty companion lets extension functions be called on MfaError itself.
     */
    companion object
}
