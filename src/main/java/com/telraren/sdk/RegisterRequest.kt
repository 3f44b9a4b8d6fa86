/*
 * Immutable registration input in which every field is required except the nullable code.
 */
package com.telraren.sdk

data class RegisterRequest(
    val identifier: String,
    val identifierType: String,
    val password: String,
    val locale: String,
    val code: String?
)
