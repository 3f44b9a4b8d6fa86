/*
 * Sends JSON requests with client and device headers and turns every outcome, I/O failure
 * included, into an ApiResponse rather than throwing.
 */
package com.telraren.sdk

import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * JSON over HTTPS to the MFA server. A reply's code is its body's "code", else "OK" for 2xx; when
 * no reply arrives the status is 0.
 */
class Transport(private val config: MfaConfig, private val deviceId: String) {

    fun get(path: String): ApiResponse = call("GET", path, null, null)

    fun post(path: String, body: JSONObject, accessToken: String? = null): ApiResponse = call("POST", path, body, accessToken)

    private fun call(method: String, path: String, body: JSONObject?, accessToken: String?): ApiResponse {
        return try {
            // trimEnd drops trailing slashes from serverUrl, so a path that starts with a slash
            // joins with one slash. A malformed URL throws MalformedURLException, which is an
            // IOException, and so becomes E_NETWORK.
            val conn = URL(config.serverUrl.trimEnd('/') + path).openConnection() as HttpsURLConnection
            try {
                conn.requestMethod = method
                conn.connectTimeout = config.requestTimeoutMs
                conn.readTimeout = config.requestTimeoutMs
                conn.setRequestProperty("Accept", "application/json")
                conn.setRequestProperty("Accept-Language", config.locale)
                conn.setRequestProperty("X-Client-Id", config.clientId)
                config.clientSecret?.let { conn.setRequestProperty("X-Client-Secret", it) }
                conn.setRequestProperty("X-Device-Id", deviceId)
                if (accessToken != null) conn.setRequestProperty("Authorization", "Bearer $accessToken")
                if (body != null) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                }
                val status = conn.responseCode
                // A status of 400 and up is read from the error stream, which can be null; that
                // gives empty text and so null data.
                val text = (if (status < 400) conn.inputStream else conn.errorStream)
                    ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
                val data = try { if (text.isBlank()) null else JSONObject(text) } catch (_: JSONException) { null }
                // A 3xx reply with no code in its body gets E_SERVER, since only 2xx defaults to
                // OK.
                val code = data?.optString("code", "")?.takeIf { it.isNotBlank() }
                    ?: if (status in 200..299) "OK" else "E_SERVER"
                // Only the seconds form is read: 30 gives 30000 ms, while a date or a bad value
                // gives 0.
                val retryAfterMs = (conn.getHeaderField("Retry-After")?.trim()?.toLongOrNull() ?: 0L) * 1000
                ApiResponse(status, code, data?.optString("message", "") ?: "", data, retryAfterMs, false)
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            // Status 0 makes ok false, and networkError marks that no reply arrived.
            ApiResponse(0, "E_NETWORK", e.message ?: "", null, 0, true)
        }
    }
}
