/*
 * Immutable registration outcome: a subject id and an authCode that may be null.
 */
package com.telraren.sdk

data class RegisterResult(
    val subjectId: String,
    val authCode: String?
)
