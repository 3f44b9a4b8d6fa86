/*
 * A configurable factor: the caller chooses its id, assurance level, proof kind and an optional
 * error prompt. probe always reports it available at that level, and prove turns the trimmed
 * secret stored under the id into a proof of the configured kind.
 */
package com.telraren.sdk

class SecretFactor(
    override val id: String,
    val version: String = "1.0",
    private val assuranceLevel: Int = 1,
    private val kind: String = "PASSWORD",
    private val prompt: String? = null
) : FactorProvider {

    override fun probe(): FactorCapability = FactorCapability(id, version, available = true, assuranceLevel = assuranceLevel)

    override fun prove(challenge: Challenge, input: FactorInput): Proof {
        // For example, "  1234 " becomes "1234", while a missing, null or whitespace-only entry
        // becomes empty.
        val payload = (input.secrets[id] as String?)?.trim().orEmpty()
        if (payload.isEmpty()) {
            // Without prompt, the error names the factor id.
            throw MfaException(MfaError("E_UI_REQUIRED", prompt ?: "缺少因子输入: $id"))
        }
        return Proof(factorId = id, type = kind, payload = payload)
    }
}
