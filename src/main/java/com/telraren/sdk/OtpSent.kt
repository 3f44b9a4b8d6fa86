/*
 * Immutable value that pairs a sent flag with a ttlSeconds count; equality compares both fields.
 */
package com.telraren.sdk

data class OtpSent(
    val sent: Boolean,
    val ttlSeconds: Int
)
