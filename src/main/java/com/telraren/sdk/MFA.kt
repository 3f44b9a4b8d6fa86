/*
 * Public entry point: each async call is queued on one daemon worker thread, so calls run one
 * after another, and deliver posts the outcome to the main thread as onSuccess or onError. runInit
 * builds a runtime and stores it only after its init returns. Every later call reads that stored
 * runtime and fails with E_NOT_INITIALIZED before it is set.
 */
package com.telraren.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * SDK 入口。调用在 SDK 的后台线程上依次执行，结果经 Callback 回到主线程。
 */
object MFA {

    /**
     * Volatile because the worker writes it and other threads may read it.
     */
    @Volatile
    private var runtime: MfaRuntime? = null
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "mfa-sdk").apply { isDaemon = true } }

    @JvmStatic
    fun initAsync(context: Context, config: MfaConfig, callback: Callback<in InitResult>) {
        worker.execute { runInit(context, config, callback) }
    }

    /** init 的执行体：在调用线程上完成初始化，结果回到主线程。 */
    @JvmStatic
    fun runInit(context: Context?, config: MfaConfig?, callback: Callback<in InitResult>?) {
        // A null context or config throws IllegalArgumentException from requireNotNull, which
        // deliver reports as E_PARAM.
        deliver(callback) {
            val rt = MfaRuntime(requireNotNull(context) { "context 不能为空" })
            rt.init(requireNotNull(config) { "config 不能为空" }).also { runtime = rt }
        }
    }

    @JvmStatic
    fun authenticate(request: AuthRequest, callback: Callback<in AuthResult>) = submit(callback) { it.authenticate(request) }

    @JvmStatic
    fun register(request: RegisterRequest, callback: Callback<in RegisterResult>) = submit(callback) { it.register(request) }

    @JvmStatic
    fun requestOtp(identifier: String, identifierType: String, scene: String, callback: Callback<in OtpSent>) =
        submit(callback) { it.requestOtp(identifier, identifierType, scene) }

    @JvmStatic
    fun capabilities(callback: Callback<in CapabilityReport>) = submit(callback) { it.capabilities() }

    @JvmStatic
    fun rotateAuthCode(callback: Callback<in AuthCodeRotateResult>, password: String?) =
        submit(callback) { it.rotateAuthCode(password) }

    @JvmStatic
    fun changePassword(newPassword: String, callback: Callback<in ChangePasswordResult>, oldPassword: String?) =
        submit(callback) { it.changePassword(oldPassword, newPassword) }

    /** 登出本设备的执行体：在调用线程上撤销会话并清除本地会话，结果回到主线程。 */
    @JvmStatic
    fun runLogout(callback: Callback<in Unit>) {
        // Runs on the calling thread, unlike the queued calls, so it is not ordered with them.
        deliver(callback) { runtime().logout(LogoutScope.THIS_DEVICE) }
    }

    private fun runtime(): MfaRuntime =
        runtime ?: throw MfaException(MfaError("E_NOT_INITIALIZED", "请先调用 MFA.init()"))

    private fun <T> submit(callback: Callback<in T>, work: (MfaRuntime) -> T) {
        worker.execute { deliver(callback) { work(runtime()) } }
    }

    private fun <T> deliver(callback: Callback<in T>?, work: () -> T) {
        val main = Handler(Looper.getMainLooper())
        try {
            val result = work()
            // A null callback drops the outcome.
            main.post { callback?.onSuccess(result) }
        } catch (e: Exception) {
            // MfaException keeps its own error, IllegalArgumentException becomes E_PARAM and any
            // other Exception becomes E_SERVER, each with the exception message or a fixed text;
            // Errors are not caught.
            val error = when (e) {
                is MfaException -> e.error
                is IllegalArgumentException -> MfaError("E_PARAM", e.message ?: "参数错误")
                else -> MfaError("E_SERVER", e.message ?: "服务异常")
            }
            main.post { callback?.onError(error) }
        }
    }
}
