package com.telraren.sdk

/**
 * A server notice that something is deprecated since one version and removed at sunset.
 */
data class Deprecation(
    val what: String,
    val since: String,
    val sunset: String,
    val replacement: String?,
    val expired: Boolean
)
