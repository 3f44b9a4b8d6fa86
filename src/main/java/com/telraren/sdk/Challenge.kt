package com.telraren.sdk

/**
 * A server challenge; factors lists the factor ids to prove, in order.
 */
data class Challenge(
    val challengeId: String,
    val nonce: String,
    val scene: String,
    val ttlSeconds: Int,
    val factors: List<String>,
    val targetAal: Int
)
