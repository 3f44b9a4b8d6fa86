package com.telraren.sdk

/**
 * A factor's capability: the local probe, merged with the server snapshot in capabilities().
 */
data class FactorCapability(
    val id: String,
    val version: String,
    val available: Boolean,
    val reason: String? = null,
    val assuranceLevel: Int = 1,
    val requiresConsent: Boolean = false,
    val implemented: Boolean = true,
    val unimplementedReason: String? = null
) {
    /** Available on the device and implemented by the server. */
    val usable: Boolean get() = available && implemented
}
