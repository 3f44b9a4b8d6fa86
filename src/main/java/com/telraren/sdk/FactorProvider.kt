package com.telraren.sdk

/**
 * A factor the device can prove; id matches the server's factor ids.
 */
interface FactorProvider {
    val id: String

    fun probe(): FactorCapability

    fun prove(challenge: Challenge, input: FactorInput): Proof
}
