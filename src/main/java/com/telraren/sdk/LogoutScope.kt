package com.telraren.sdk

/**
 * What logout revokes: this device's session, every device's sessions, or the credential with its
 * device keys.
 */
enum class LogoutScope { THIS_DEVICE, ALL_DEVICES, CREDENTIAL }
