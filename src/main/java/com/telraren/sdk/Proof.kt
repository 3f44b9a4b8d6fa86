/*
 * Immutable proof from a factor, holding a factor id, a type and a payload; latency is zero and
 * meta is empty unless given.
 */
package com.telraren.sdk

data class Proof(
    val factorId: String,
    val type: String,
    val payload: String,
    val latencyMs: Long = 0,
    val meta: Map<String, String> = emptyMap()
)
