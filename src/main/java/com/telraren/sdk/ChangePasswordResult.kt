package com.telraren.sdk

/**
 * reauthRequired means the local session was dropped and the user must sign in again.
 */
data class ChangePasswordResult(
    val changed: Boolean,
    val reauthRequired: Boolean
)
