/*
 * A factor with the fixed id "recovery_code" whose probe always reports it available at assurance
 * level 2. Proving reads the secret stored under that id and returns it as an OTP-type proof.
 */
package com.telraren.sdk

class RecoveryFactor : FactorProvider {
    override val id: String = "recovery_code"
    val version: String = "1.0"

    override fun probe(): FactorCapability = FactorCapability(id, version, available = true, assuranceLevel = 2)

    @Throws(MfaException::class)
    override fun prove(challenge: Challenge, input: FactorInput): Proof {
        // A missing or null entry under this id raises E_UI_REQUIRED, and any present value is
        // used as given, without trimming.
        val payload = input.secrets[id] as String? ?: throw MfaException(MfaError("E_UI_REQUIRED", "缺少恢复码"))
        return Proof(factorId = id, type = "OTP", payload = payload)
    }
}
