/*
 * Runs the client side of a multi-factor sign-in against a server and keeps the resulting session
 * on the device. init checks the config, opens the secure store, settles a device id, builds the
 * transport and checks the server's health and capabilities. init must run before any other public
 * call, because checkReady rejects calls until the transport exists. authenticate asks the server
 * for a challenge, and runChallenge has a registry provider prove each requested factor, posts the
 * proofs for verification, swaps a pass for a token and saves the session. The capability snapshot
 * in capsCache and capsAt is shared by availableFactorIds and capabilities, and logout and
 * changePassword clear it.
 */
package com.telraren.sdk

import android.app.Activity
import android.content.Context
import android.os.Build
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/** SDK 运行时。 */
class MfaRuntime internal constructor(private val context: Context) {

    /**
     * Assigned only in init; runChallenge reads clientId from it.
     */
    private lateinit var config: MfaConfig
    private lateinit var transport: Transport
    private lateinit var store: SecureStore
    /**
     * Stays empty until init picks an id, and every device report sends this value.
     */
    private var deviceId: String = ""
    /**
     * Last good /v1/capabilities body; capsAt holds the epoch millis when it was stored, and 0
     * means there is no usable snapshot.
     */
    private var capsCache: JSONObject? = null
    private var capsAt: Long = 0

    companion object {
        private const val SDK_VERSION = "1.0.0"
        private const val REQUIRED_PROTOCOL = 1
        /**
         * 5 minutes, which is 300,000 ms.
         */
        private const val CAPS_TTL_MS = 5 * 60 * 1000L

        /** 全局 Application Context，init 时设置。 */
        @Volatile
        lateinit var appContext: android.content.Context
            private set

        /** 无界面签名开关；init 时复位为 false。 */
        @Volatile
        var headlessSigning: Boolean = false
            private set

        /** 取自 init 配置的 allowBiometric。 */
        @Volatile
        var allowBiometric: Boolean = true
            private set
    }

    /**
     * Factor providers keyed by id, which runChallenge uses to look up providers and which
     * capabilities, availableFactorIds and logout iterate; associateBy would keep the last
     * provider if two shared an id.
     */
    private val registry: Map<String, FactorProvider> = listOf<FactorProvider>(
        SignatureFactor("fingerprint_tee", title = "指纹验证", subtitle = "请验证指纹以继续"),
        SignatureFactor("device_key", title = "设备验证", subtitle = "请验证以确认本人操作"),
        SecretFactor("password", assuranceLevel = 1, kind = "PASSWORD"),
        SecretFactor("auth_code", assuranceLevel = 1, kind = "SHARED_SECRET", prompt = "请输入认证验证码"),
        SecretFactor("totp", assuranceLevel = 2, kind = "OTP"),
        SecretFactor("email_code", assuranceLevel = 1, kind = "OTP"),
        SecretFactor("sms_code", assuranceLevel = 1, kind = "OTP"),
        RecoveryFactor()
    ).associateBy { it.id }

    /**
     * A factor counts as available when its own probe says so and the snapshot does not mark it
     * implemented=false. Factors missing from the snapshot, or any factor when there is no
     * snapshot, count as implemented; e.g. an entry {id:"totp", implemented:false} drops totp even
     * if its probe succeeds.
     */
    private fun availableFactorIds(): List<String> {
        // 服务端能力快照中 implemented=false 的因子不计入可用列表。
        val implMap = HashMap<String, Boolean>()
        capsCache?.optJSONArray("factors")?.let { arr ->
            for (i in 0 until arr.length()) {
                arr.optJSONObject(i)?.let { f ->
                    implMap[f.optString("id")] = f.optBoolean("implemented", true)
                }
            }
        }
        return registry.values.filter { it.probe().available && (implMap[it.id] ?: true) }.map { it.id }
    }

    private fun checkReady() {
        // transport is set in init only after the require checks and store setup pass, so calls
        // made before init, or after init failed one of those checks, raise E_NOT_INITIALIZED.
        if (!::transport.isInitialized) throw MfaException(MfaError("E_NOT_INITIALIZED", "请先调用 MFA.init()"))
    }

    // ---- 版本工具 ----
    private fun compareVersion(left: String, right: String): Int {
        // Each dot-separated part keeps only its leading digits, and a part with none becomes 0;
        // e.g. "1.2.3-beta" becomes [1,2,3] and "rc1" becomes [0].
        val leftParts = left.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }; val rightParts = right.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, so "1.0" equals "1.0.0"; the first differing part
        // decides the sign, e.g. ("1.0.0", "1.2") compares 0 with 2 and returns a negative number.
        for (i in 0 until maxOf(leftParts.size, rightParts.size)) {
            val leftPart = leftParts.getOrElse(i) { 0 }; val rightPart = rightParts.getOrElse(i) { 0 }
            if (leftPart != rightPart) return leftPart.compareTo(rightPart)
        }
        return 0
    }

    /** 服务端响应中除 retriable / message 外的额外字段（字符串化）。 */
    private fun detailOf(data: JSONObject?): Map<String, String> {
        if (data == null) return emptyMap()
        val out = LinkedHashMap<String, String>()
        val keys = data.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key == "retriable" || key == "message") continue
            // Nested objects, arrays and JSON null are dropped, so only string, number and boolean
            // values reach detail.
            when (val value = data.opt(key)) {
                is String -> out[key] = value
                is Number, is Boolean -> out[key] = value.toString()
            }
        }
        return out
    }

    private fun deviceJson(availableFactors: List<String>): JSONObject {
        // Root, emulator and hook flags are gathered again on every call rather than cached.
        val guard = Guard.report(context)
        return JSONObject()
            .put("id", deviceId)
            .put("platform", "android")
            .put("model", Build.MODEL ?: "")
            .put("sdk", SDK_VERSION)
            .put("factors", JSONArray(availableFactors))
            .put("guard", JSONObject().put("root", guard.root).put("emulator", guard.emulator).put("hook", guard.hook))
    }

    /**
     * Zeroing capsAt forces the next capabilities() call to fetch again, and until then
     * availableFactorIds treats every probed factor as implemented.
     */
    private fun invalidateCaps() { capsCache = null; capsAt = 0 }

    /**
     * Returns a user-facing message when the server and the SDK cannot work together, or null
     * otherwise. The protocol list is checked first, and a missing or empty list skips that check.
     */
    private fun protocolProblem(data: JSONObject?): String? {
        val arr = data?.optJSONArray("protocol_versions")
        if (arr != null && arr.length() > 0) {
            val versions = (0 until arr.length()).map { arr.optInt(it) }
            if (!versions.contains(REQUIRED_PROTOCOL))
                return "服务端承载协议 ${versions.joinToString("/")}，本 SDK 使用协议 $REQUIRED_PROTOCOL，请升级 SDK"
        }
        val minSdk = data?.optString("min_sdk_version", "") ?: ""
        // E.g. min_sdk_version "1.1" compares "1.0.0" with "1.1", gets a negative result and
        // returns the upgrade message.
        if (minSdk.isNotBlank() && compareVersion(SDK_VERSION, minSdk) < 0)
            return "服务端要求 SDK >= $minSdk，当前 $SDK_VERSION"
        return null
    }

    private fun runChallenge(data: JSONObject, activity: Activity?, secrets: Map<String, String>,
                             binding: Map<String, String>, scene: String): AuthResult {
        // The canonical form of the binding is computed once and passed to every provider through
        // FactorInput.
        val bindHash = JsonX.canonical(binding)
        // Taken before any proof runs, so the device report shows availability as it was before
        // proving.
        val availableFactors = availableFactorIds()
        val facArr = data.optJSONArray("factors") ?: JSONArray()
        // Entries without an id or with an empty id are dropped, and providers run in the order
        // the server listed the factors.
        val facIds = (0 until facArr.length()).mapNotNull { facArr.optJSONObject(it)?.optString("id")?.takeIf(String::isNotEmpty) }
        val challenge = Challenge(
            challengeId = data.optString("challenge_id"), nonce = data.optString("nonce"),
            scene = data.optString("scene", scene), ttlSeconds = data.optInt("ttl_seconds", 120),
            factors = facIds, targetAal = data.optInt("target_aal", 1))
        val input = FactorInput(activity, secrets, config.clientId, deviceId, bindHash)
        val proofArr = JSONArray()
        // An id missing from the registry throws before /v1/verify is sent, and any proofs already
        // built are discarded; exceptions from prove also propagate.
        for (fid in facIds) {
            val provider = registry[fid]
                ?: throw MfaException(MfaError("E_FACTOR_UNAVAILABLE", "端侧未实现因子: $fid"))
            val proof = provider.prove(challenge, input)
            proofArr.put(JSONObject()
                .put("factor_id", proof.factorId).put("type", proof.type)
                .put("payload", proof.payload).put("latency_ms", proof.latencyMs)
                .put("meta", JSONObject(proof.meta)))
        }
        val verifyBody = JSONObject()
            .put("challenge_id", challenge.challengeId).put("proofs", proofArr)
            .put("device", deviceJson(availableFactors))
        val vResp = transport.post("/v1/verify", verifyBody)
        if (!vResp.ok) throw MfaException(vResp.toError())
        val vData = vResp.data ?: throw MfaException(MfaError("E_SERVER", "校验响应为空"))
        val result = vData.optString("result")
        // amr is parsed before the result branch so both the deny path and the pass path return
        // it.
        val amrArr = vData.optJSONArray("amr"); val amr = if (amrArr != null) (0 until amrArr.length()).map { amrArr.optString(it) } else emptyList()
        if (result != "PASS") {
            val needArr = vData.optJSONArray("need_next"); val needNext = if (needArr != null) (0 until needArr.length()).map { needArr.optString(it) } else emptyList()
            // The isNull guard keeps a JSON null deny_reason from being read as text; a blank
            // reason falls back to the raw result.
            val deny = if (!vData.isNull("deny_reason")) vData.optString("deny_reason", "") else ""
            val denyReason = if (deny.isNotBlank()) deny else result
            // NEED_MORE wins over any reason. E.g. result "DENY" with deny_reason
            // "AAL_INSUFFICIENT" gives E_AAL_INSUFFICIENT, and "DENY" with no reason gives
            // E_FORBIDDEN with message "DENY".
            val code = when {
                result == "NEED_MORE" -> "E_NEED_MORE"
                denyReason == "CONSENT_REQUIRED" -> "E_CONSENT_REQUIRED"
                denyReason == "AAL_INSUFFICIENT" -> "E_AAL_INSUFFICIENT"
                else -> "E_FORBIDDEN"
            }
            val err = MfaError(code, denyReason)
            // A non-pass result is returned rather than thrown, so the caller gets needNext to
            // continue with, and no session is saved.
            return AuthResult(false, amr = amr, needNext = needNext, error = err)
        }
        // The verify step's authn_event_id is exchanged for tokens.
        val tokResp = transport.post("/v1/token",
            JSONObject().put("authn_event_id", vData.optString("authn_event_id")).put("grant_type", "authn"))
        if (!tokResp.ok) throw MfaException(tokResp.toError())
        val tData = tokResp.data ?: throw MfaException(MfaError("E_SERVER", "令牌响应为空"))
        val session = Session(subjectId = tData.optString("subject_id"),
            accessToken = tData.optString("access_token"), refreshToken = tData.optString("refresh_token"),
            expiresAt = System.currentTimeMillis() + tData.optLong("expires_in", 900) * 1000,
            amr = amr, aal = tData.optInt("aal", 1))
        // Overwrites the default "session" slot before returning.
        saveSession(session)
        return AuthResult(true, session = session, authnEventId = vData.optString("authn_event_id"),
            aal = session.aal, amr = amr)
    }

    private fun saveSession(session: Session, slot: String = "session") {
        // The short keys sub, at, rt, exp, aal and amr must match what session() reads back.
        store.putString(slot, JSONObject().put("sub", session.subjectId).put("at", session.accessToken)
            .put("rt", session.refreshToken).put("exp", session.expiresAt).put("aal", session.aal)
            .put("amr", JSONArray(session.amr)).toString())
    }

    private fun ApiResponse.toError(): MfaError {
        // Status 0 means no HTTP response arrived, so the code becomes E_NETWORK whatever the
        // server code field holds.
        val code = if (status == 0) "E_NETWORK" else this.code
        val msg = if (message.isNotBlank()) message else "请求失败"
        // Retriable when the transport reports a network error or the body says retriable=true,
        // and the other primitive body fields go into detail.
        return MfaError(code, msg, status, retriable = networkError || (data?.optBoolean("retriable", false) ?: false), retryAfterMs = retryAfterMs, detail = detailOf(data))
    }
    fun init(cfg: MfaConfig): InitResult {
        require(cfg.serverUrl.isNotBlank()) { "serverUrl 不能为空" }
        require(cfg.serverUrl.startsWith("https://") || cfg.serverUrl.startsWith("http://")) { "serverUrl 必须以 http(s):// 开头" }
        require(!cfg.serverUrl.startsWith("http://")) { "serverUrl 必须使用 https://（口令与令牌不能明文过网）；本地调试确需 http 时，请在 debug 构建中设置 ext[\"allow.cleartext\"]=\"true\"" }
        config = cfg
        appContext = context.applicationContext
        store = SecureStore(context)
        headlessSigning = false
        allowBiometric = cfg.allowBiometric
        // 设备号：优先取 ext["device.id"]，否则使用已持久化的值，都没有时随机生成一次并保存。
        val extId = (cfg.ext["device.id"] as String?)?.trim().orEmpty()
        // Precedence is a non-blank ext["device.id"], then the stored device_id, then a new "dev_"
        // plus 32 hex characters, which is persisted so later inits reuse it.
        deviceId = if (extId.isNotBlank()) extId
            else store.getString("device_id")?.takeIf { it.isNotBlank() } ?: (("dev_" + UUID.randomUUID().toString().replace("-", "")).also { store.putString("device_id", it) })
        transport = Transport(cfg, deviceId)
        val health = transport.get("/healthz")
        // Returning here skips the capabilities fetch, but transport and deviceId are already set,
        // so checkReady passes on later calls.
        if (health.status !in 200..299 && health.code != "OK") {
            return InitResult(false, SDK_VERSION, deviceId, false,
                MfaError("E_NETWORK", "服务端不可达：${config.serverUrl}"))
        }
        val cap = transport.get("/v1/capabilities")
        // The cache is replaced only by a successful response with a body, so a failed fetch keeps
        // any earlier snapshot.
        if (cap.ok && cap.data != null) { capsCache = cap.data; capsAt = System.currentTimeMillis() }
        // A failed capabilities fetch is not treated as an incompatibility.
        val incompat = if (cap.ok) protocolProblem(cap.data) else null
        if (incompat != null)
            return InitResult(false, SDK_VERSION, deviceId, true, MfaError("E_INCOMPATIBLE", incompat))
        return InitResult(true, SDK_VERSION, deviceId, true)
    }

    /**
     * Sends the requested factors, the binding and a device report to /v1/challenge, then hands
     * the returned challenge to runChallenge. A null identifier is left out of the body.
     */
    fun authenticate(req: AuthRequest): AuthResult {
        checkReady()
        val availableFactors = availableFactorIds()
        val chalBody = JSONObject()
            .put("scene", req.scene).put("target_aal", req.targetAal)
            .put("binding", JSONObject(req.binding)).put("factors", JSONArray(req.factors))
            .put("identifier_type", req.identifierType).put("device", deviceJson(availableFactors))
        if (req.identifier != null) chalBody.put("identifier", req.identifier)
        val cResp = transport.post("/v1/challenge", chalBody)
        if (!cResp.ok) throw MfaException(cResp.toError())
        val data = cResp.data ?: throw MfaException(MfaError("E_SERVER", "挑战响应为空"))
        return runChallenge(data, req.activity, req.secrets, req.binding, req.scene)
    }

    /**
     * Returns null when the slot is empty or its JSON cannot be parsed. Missing fields read as
     * empty or 0, and aal reads as 1.
     */
    fun session(slot: String = "session"): Session? {
        val raw = store.getString(slot) ?: return null
        return try {
            val json = JSONObject(raw)
            val amrArr = json.optJSONArray("amr")
            Session(json.optString("sub"), json.optString("at"), json.optString("rt"),
                json.optLong("exp"), if (amrArr != null) (0 until amrArr.length()).map { amrArr.optString(it) } else emptyList(),
                json.optInt("aal", 1))
        } catch (_: Throwable) { null }
    }

    fun register(req: RegisterRequest): RegisterResult {
        checkReady()
        val body = JSONObject().put("identifier", req.identifier).put("identifier_type", req.identifierType)
            .put("password", req.password).put("locale", req.locale)
        // code is sent only when it is non-blank.
        if (!req.code.isNullOrBlank()) body.put("code", req.code)
        val resp = transport.post("/v1/register", body)
        if (!resp.ok) throw MfaException(resp.toError())
        val data = resp.data
        // Without a body subjectId is "", and an empty or missing auth_code becomes null.
        return RegisterResult(data?.optString("subject_id") ?: "", data?.optString("auth_code")?.takeIf { it.isNotEmpty() })
    }

    /** 请求发送 OTP 验证码。 */
    fun requestOtp(identifier: String, identifierType: String, scene: String): OtpSent {
        checkReady()
        val body = JSONObject().put("identifier", identifier).put("identifier_type", identifierType)
            .put("scene", scene)
        val resp = transport.post("/v1/otp/request", body)
        if (!resp.ok) throw MfaException(resp.toError())
        // A success without a body counts as sent with a TTL of 0.
        val data = resp.data ?: return OtpSent(true, 0)
        return OtpSent(data.optBoolean("sent", true), data.optInt("ttl_seconds", 0))
    }

    /** 轮换认证验证码（auth_code），需已登录。 */
    fun rotateAuthCode(password: String?): AuthCodeRotateResult {
        checkReady()
        // Needs a stored session, whose access token goes with the request.
        val sess = session() ?: throw MfaException(MfaError("E_UNAUTHORIZED", "需要先登录"))
        val body = JSONObject()
        if (!password.isNullOrEmpty()) body.put("password", password)   // 提供口令时一并提交
        val resp = transport.post("/v1/credential/authcode", body, sess.accessToken)
        if (!resp.ok) throw MfaException(resp.toError())
        val data = resp.data
        return AuthCodeRotateResult(
            authCode = data?.optString("auth_code", "") ?: "",
            expiresIn = data?.optLong("expires_in", 0) ?: 0L,
            sessionsRevoked = data?.optInt("sessions_revoked", 0) ?: 0)
    }

    /** 查询并更新能力报告（端侧因子可用性 + 服务端能力快照联合判定）。 */
    fun capabilities(): CapabilityReport {
        checkReady()
        // Starts from every registry probe, and server factor entries later override or remove
        // these.
        val localCaps = registry.mapValues { it.value.probe() }.toMutableMap()
        var serverFactors: Map<String, Boolean> = emptyMap()
        var deprecations: List<Deprecation> = emptyList()
        var policyVersion = 0; var problem: String? = null
        var scenes: List<String> = emptyList()
        // 进程内短缓存：TTL 内直接用缓存快照，跳过网络。
        val now = System.currentTimeMillis()
        val cached = capsCache
        // A snapshot younger than the TTL is served as a synthetic 200 response; e.g. stored at t,
        // a call at t+4 min uses it and a call at t+6 min fetches again.
        val resp = if (cached != null && now - capsAt < CAPS_TTL_MS)
                ApiResponse(200, "OK", "", cached, 0, false)
            else transport.get("/v1/capabilities").also {
                if (it.ok && it.data != null) { capsCache = it.data; capsAt = now }
            }
        // On failure the report holds only the local probes, policyVersion 0 and problem null, so
        // it reports itself as compatible.
        if (resp.ok) {
            val data = resp.data
            policyVersion = data?.optInt("policy_version", 0) ?: 0
            problem = protocolProblem(data)
            val featuresObj = data?.optJSONObject("features")
            if (featuresObj != null) {
                val features = LinkedHashMap<String, Boolean>()
                // A feature whose value is not a boolean reads as false.
                featuresObj.keys().forEach { k -> features[k] = featuresObj.optBoolean(k, false) }
                serverFactors = features
            }
            val scenesArr = data?.optJSONArray("scenes")
            if (scenesArr != null) scenes = (0 until scenesArr.length()).map { scenesArr.optString(it) }
            val depArr = data?.optJSONArray("deprecations")
            if (depArr != null) {
                val list = mutableListOf<Deprecation>()
                for (i in 0 until depArr.length()) {
                    // Entries that are not objects are skipped.
                    val dep = depArr.optJSONObject(i) ?: continue
                    list += Deprecation(dep.optString("what"), dep.optString("since"), dep.optString("sunset"),
                        dep.optString("replacement", "").takeIf { it.isNotBlank() }, dep.optBoolean("expired", false))
                }
                deprecations = list
            }
            // 逐因子合并：服务端 enabled=false 的因子整条剔除，其余以服务端字段覆盖端侧探测结果。
            val arr = data?.optJSONArray("factors")
            if (arr != null) for (i in 0 until arr.length()) {
                val factor = arr.optJSONObject(i) ?: continue
                val sfid = factor.optString("id")
                // enabled defaults to false, so a server entry without it removes the factor;
                // factors the server does not list keep their probed values.
                val enabled = factor.optBoolean("enabled", false)
                if (!enabled) { localCaps.remove(sfid); continue }
                val local = localCaps[sfid]
                val version = factor.optString("version", local?.version ?: "1.0")
                // Availability always comes from the local probe, so a factor only the server
                // knows shows available=false with the "not implemented on device" reason.
                val available = local?.available ?: false
                val reason = local?.reason ?: "端侧未实现该因子"
                // The server's aal wins, then the provider's level, then 1.
                val aal = factor.optInt("aal", local?.assuranceLevel ?: 1)
                val consent = factor.optBoolean("requires_consent", false)
                val implemented = factor.optBoolean("implemented", true)
                val unimplReason = factor.optString("unimplemented_reason", "").ifBlank { null }
                localCaps[sfid] = FactorCapability(sfid, version, available, reason, aal, consent, implemented, unimplReason)
            }
        }
        // The protocol list holds only REQUIRED_PROTOCOL, and the compatible flag is true exactly
        // when problem is null.
        return CapabilityReport(SDK_VERSION, listOf(REQUIRED_PROTOCOL), deviceId,
            localCaps.values.toList(), Guard.report(context), policyVersion, serverFactors, scenes, problem == null, problem, deprecations)
    }

    /** 登出。 */
    fun logout(scope: com.telraren.sdk.LogoutScope) {
        // Revocation is sent only when a session exists. Local cleanup runs even when the server
        // call fails, and that error is thrown only afterwards.
        checkReady()
        val sess = session()
        var serverError: com.telraren.sdk.MfaError? = null
        if (sess != null) {
            val resp = transport.post("/v1/revoke", JSONObject().put("scope", scope.name), sess.accessToken)
            if (!resp.ok) serverError = resp.toError()
        }
        if (scope == com.telraren.sdk.LogoutScope.ALL_DEVICES || scope == com.telraren.sdk.LogoutScope.CREDENTIAL) {
            // Signature keys use the alias pattern mfa_<id>_v1, e.g. mfa_fingerprint_tee_v1, and
            // are deleted only for the ALL_DEVICES and CREDENTIAL scopes.
            for (provider in registry.values) if (provider is SignatureFactor) TeeKeyManager.deleteKey("mfa_${provider.id}_v1")
        }
        // Only the default "session" slot is removed.
        store.remove("session")
        invalidateCaps()
        serverError?.let { throw com.telraren.sdk.MfaException(it) }
    }

    /** 修改登录口令；服务端要求重新认证时清除本地会话。 */
    fun changePassword(oldPassword: String?, newPassword: String): ChangePasswordResult {
        checkReady()
        val sess = session() ?: throw MfaException(MfaError("E_UNAUTHORIZED", "需要先登录"))
        val body = JSONObject().put("new_password", newPassword)
        if (!oldPassword.isNullOrEmpty()) body.put("password", oldPassword)  // 提供旧口令时一并提交
        val resp = transport.post("/v1/credential/password", body, sess.accessToken)
        if (!resp.ok) throw MfaException(resp.toError())
        val data = resp.data
        val reauth = data?.optBoolean("reauth_required", false) ?: false
        if (reauth) { store.remove("session"); invalidateCaps() }   // 本端被吊销，需重登
        // A missing "changed" field counts as true.
        return ChangePasswordResult(changed = data?.optBoolean("changed", true) ?: true, reauthRequired = reauth)
    }
}
