package com.telraren.sdk

/**
 * The SDK's view of what works: factors, server features and scenes, and whether the server is
 * compatible (problem says why not).
 */
data class CapabilityReport(
    val sdkVersion: String,
    val protocolVersions: List<Int>,
    val deviceId: String,
    val factors: List<FactorCapability>,
    val guard: Guard.Report,
    val policyVersion: Int,
    val serverFactors: Map<String, Boolean>,
    val scenes: List<String>,
    val compatible: Boolean,
    val problem: String?,
    val deprecations: List<Deprecation>
)
