package com.telraren.sdk

class SecretFactor(
    override val id: String,
    val version: String = "1.0",
    private val aal: Int = 1,
    private val type: String = "PASSWORD",
    private val missingMessage: String? = null
) : FactorProvider {

    override fun probe(): FactorCapability = FactorCapability(id, version, supported = true, aal = aal)

    override fun prove(challenge: Challenge, input: FactorInput): Proof {
        // Trimmed, so whitespace-only input such as "  " counts as missing.
        val payload = (input.secrets[id] as String?)?.trim().orEmpty()
        if (payload.isEmpty()) {
            // Without missingMessage, the error names the factor id.
            throw MfaException(MfaError("E_UI_REQUIRED", missingMessage ?: "缺少因子输入: $id"))
        }
        return Proof(factorId = id, type = type, payload = payload)
    }
}
