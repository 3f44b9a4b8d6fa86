/*
 * Immutable event record holding a name, string properties and timestamp.
 */
package com.telraren.sdk

data class TelemetryEvent(
    val name: String,
    val props: Map<String, String>,
    val ts: Long
)
