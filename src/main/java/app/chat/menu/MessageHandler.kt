/*
 * Serves one object to many unrelated callback interfaces, and the kind number and the constructor
 * that was used decide what delegate holds and so which methods can run. Packets from the push
 * server go through handlePacket, which reads channel id and command and then updates
 * ClientManager, replies with an ack, or hands payloads to a registered client by messenger or
 * broadcast. The voice panel goes through showRecording, then finishRecording, which sends the
 * clip through the ChatActivity delegate and ends in resetRecording. The other members adapt
 * search, refresh, accessibility, camera, cast and config-reading callbacks onto the object that
 * delegate holds.
 */
package app.chat.menu

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.SessionQuirkSource
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.CameraQuirk
import androidx.camera.core.impl.QuirkSet
import androidx.core.view.accessibility.AccessibilityViewCommand
import kotlin.reflect.jvm.internal.impl.load.kotlin.ArrayValueVisitor
import app.chat.forward.ResultListener
import requests.RequestResultListener
import androidx.camera.camera2.impl.CaptureOptions
import com.google.android.gms.cast.Cast.CastApi
import com.google.android.gms.cast.framework.media.internal.BitmapListener
import com.google.android.gms.cast.framework.media.internal.ImageFetcher
import com.google.android.gms.cast.internal.CallbackBinder
import com.google.android.gms.cast.internal.CastRemoteClient
import com.google.android.gms.cast.internal.CastService
import com.google.android.gms.common.api.internal.CallOwner
import com.google.android.gms.common.api.internal.RemoteCall
import chat.ChatContext
import com.chat.base.entity.AppInfo
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.search.image.SearchWithImgActivity
import com.chat.uikit.chat.search.member.SearchWithMemberActivity
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.contacts.FriendUIEntity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.lorvevan.wukongim.msgmodel.WKVoiceContent
import com.xiaomi.push.BindResult
import com.xiaomi.push.StatsEventType
import com.xiaomi.push.PingTiming
import com.xiaomi.push.KickNotice
import com.xiaomi.push.ConnectionStats
import com.xiaomi.push.ConfigKey
import com.xiaomi.push.ServerNotice
import com.xiaomi.push.TinyDataCacheProcessor
import com.xiaomi.push.PingCheck
import com.xiaomi.push.TinyDataManager
import com.xiaomi.push.PingExtra
import com.xiaomi.push.BatteryState
import com.xiaomi.push.LogUploadRequest
import com.xiaomi.push.TinyDataUploader
import com.xiaomi.push.service.AccountRegistration
import com.xiaomi.push.service.ClientLoginInfo
import com.xiaomi.push.service.ClientManager
import com.xiaomi.push.service.ConfigManager
import com.xiaomi.push.service.PacketSendJob
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.service.ClientRegistry
import com.xiaomi.push.Blob
import config.PathReader
import com.xiaomi.push.service.MessageDispatcher
import androidx.camera.camera2.internal.compat.params.BaseRanges
import androidx.camera.camera2.internal.compat.params.ProfileRanges
import com.xiaomi.push.QueuedJob
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArgumentVisitor
import pushsdk.PushLog
import com.xiaomi.push.PacketListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import search.SearchListener
import com.google.android.gms.tasks.TaskCompletionSource
import tasks.DelayedAction
import voice.RecordListener
import voice.VoiceRecorder
import voicepanel.VoicePanels
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONException
import org.json.JSONObject

/**
 * Every interface method here works on the same delegate field, so a handler works only for the
 * methods whose casts match what its constructor stored.
 */
@Suppress("UNCHECKED_CAST")
class MessageHandler(@JvmField val kind: Int, predicate: Boolean) : RecordListener, SessionQuirkSource, BitmapListener,
    AccessibilityViewCommand, OnRefreshLoadMoreListener, RemoteCall<Any, Any>, SearchListener, RequestResultListener, AnnotationArgumentVisitor, PathReader,
    PacketListener {

    override fun getCameraQuirk(): CameraQuirk {
        throw NullPointerException()
    }

    /**
     * Holds the per-kind target: a JSONObject, MutableOptionValues, activity, listener, string
     * array and so on. Methods cast it without checking, so a handler built for one kind throws
     * ClassCastException if another kind's method is called on it.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores target exactly as passed, so the caller must choose kind and target to match the
     * methods that will later cast delegate.
     */
    constructor(target: Any?, kind: Int) : this(kind = kind, predicate = false) {
        delegate = target
    }

    constructor(chat: ChatContext) : this(kind = 2, predicate = false) {
        delegate = chat
    }

    /**
     * Only the CaptureSessionOnClosedNotCalledQuirk entry of the set is kept, cast as nullable, so
     * delegate may end up null.
     */
    constructor(sessionConfig: QuirkSet) : this(
        kind = 12,
        predicate = false
    ) {
        val quirk =
            sessionConfig.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
        delegate = quirk
    }

    /**
     * Only names is kept, and accept writes it into the binder parcel. castApi is not stored.
     */
    constructor(
        castApi: CastApi,
        names: Array<String>
    ) : this(kind = 17, predicate = false) {
        this.delegate = names
    }

    /**
     * Only the matrix is stored, and owner is not kept.
     */
    constructor(
        matrix: com.google.zxing.qrcode.encoder.ByteMatrix,
        owner: CallOwner
    ) : this(kind = 22, predicate = false) {
        this.delegate = matrix
    }

    /**
     * Parses the whole stream as one JSON document into delegate, for getString to read later by
     * path.
     */
    constructor(stream: InputStream?) : this(kind = 18, predicate = false) {
        var jsonObject: JSONObject? = null
        if (stream != null) {
            // Starts with the JSON-error text and switches to the IO text only when reading fails,
            // so the log names whichever stage failed.
            var message = "JSONException when reading the 'Config' from InputStream."
            try {
                jsonObject = JSONObject(com.bumptech.glide.StreamUtils.readText(stream))
            } catch (e: IOException) {
                message = "IOException when reading the 'Config' from InputStream."
            } catch (e: JSONException) {
            }
            // A null stream skips this block, so it gives an empty config without logging, while a
            // stream that fails to read or parse logs once.
            if (jsonObject == null) {
                Log.e("InputStreamReader", message)
            }
        }
        // delegate is never null for kind 18, so getString and toString can cast it without a null
        // check.
        delegate = jsonObject ?: JSONObject()
    }

    /**
     * setCaptureRequestOption needs a handler made here with a kind other than 11 or 19, because
     * only that branch stores MutableOptionValues.
     */
    constructor(kind: Int) : this(kind = kind, predicate = false) {
        delegate = when (kind) {
            // Kind 11 holds a HashSet and kind 19 an insertion-ordered LinkedHashMap. Every other
            // kind gets MutableOptionValues.create().
            11 -> HashSet<Any?>()
            19 -> LinkedHashMap<Any?, Any?>()
            else -> androidx.camera.core.impl.MutableOptionValues.create()
        }
    }

    private fun skipRefresh(refreshLayout: RefreshLayout) {}

    private fun skipLoadMore(refreshLayout: RefreshLayout) {}

    /**
     * Rebuilds the adapter list from activity.allList on each query instead of narrowing the
     * current list, so deleting characters widens the results again.
     */
    override fun onSearch(query: String) {
        val activity = delegate as ChooseContactsActivity
        // An empty or null query restores the full list without filtering.
        if (TextUtils.isEmpty(query)) {
            activity.adapter.setList(activity.allList)
            return
        }
        // An entry matches if its non-empty name or remark contains the query, both lowercased in
        // the default locale, or if the query contains the entry's lowercased pying. For example,
        // query "ab" matches a name "Abby", and query "abc" matches pying "ab".
        val filters = ArrayList<FriendUIEntity>()
        val size = activity.allList.size
        for (i in 0 until size) {
            if (!TextUtils.isEmpty((activity.allList[i] as FriendUIEntity).channel.channelName) && (activity.allList[i] as FriendUIEntity).channel.channelName.lowercase(
                    Locale.getDefault()
                ).contains(query.lowercase(Locale.getDefault()))
                || !TextUtils.isEmpty((activity.allList[i] as FriendUIEntity).channel.channelRemark) && (activity.allList[i] as FriendUIEntity).channel.channelRemark.lowercase(
                    Locale.getDefault()
                ).contains(query.lowercase(Locale.getDefault()))
                || query.contains((activity.allList[i] as FriendUIEntity).pying.lowercase(Locale.getDefault()))
            ) filters.add(activity.allList[i] as FriendUIEntity)
        }
        activity.adapter.setList(filters)
    }

    /**
     * Toggles the check flag of the first adapter entry with this channel id, and only if that
     * entry can be checked. The delayed action is posted whether or not an entry matched.
     */
    override fun onRemove(channelId: String) {
        val activity = delegate as ChooseContactsActivity
        val size = activity.adapter.data.size
        for (j in 0 until size) {
            // Entries that are not checkable are skipped, so the search continues to a later entry
            // with the same id.
            if ((activity.adapter.data[j] as FriendUIEntity).channel.channelID == channelId && (activity.adapter.data[j] as FriendUIEntity).isCanCheck) {
                (activity.adapter.data[j] as FriendUIEntity).check = !(activity.adapter.data[j] as FriendUIEntity).check
                val adapter = activity.adapter
                // Passing the item as the payload lets the adapter do a partial rebind of that one
                // row.
                adapter.notifyItemChanged(j, adapter.data[j])
                break
            }
        }
        // Runs DelayedAction(this, 4) on the main looper about 300 ms later. This needs a thread
        // with a Looper, because the no-argument Handler binds to the current one.
        Handler().postDelayed(DelayedAction(this, 4), 300)
    }

    /**
     * Walks the JSONObject held in delegate along a slash-separated path and returns the last
     * key's value as text, or null if the path is empty-ended, too short or not found.
     */
    override fun getString(path: String): String? {
        // A trailing slash names no key, so such a path is rejected before splitting.
        if (path.endsWith("/")) {
            return null
        }
        // For "/a/b/c", split gives ["", "a", "b", "c"]. The leading empty part is skipped by the
        // loop below, a and b are descended into, and c's value is returned.
        val parts =
            path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        return try {
            var jsonObject = delegate as JSONObject
            // Starts at index 1, so the part before the first slash is always ignored. A path with
            // no slash, such as "a", has one part, skips the loop and returns null.
            for (i in 1 until parts.size) {
                val part = parts[i]
                val isLastPart = i == parts.size - 1
                if (isLastPart) {
                    // Non-string values such as numbers or nested objects come back through
                    // toString, for example 5 as "5".
                    return jsonObject[part].toString()
                }
                jsonObject = jsonObject.getJSONObject(part)
            }
            null
        } catch (e: JSONException) {
            // A missing key or a non-object in the middle of the path makes JSONObject throw. That
            // is logged and mapped to null, so callers can't tell it apart from a path that is too
            // short.
            Log.w("InputStreamReader", "JSONException when reading 'path': $path")
            null
        }
    }

    // Draws the bitmap centered into a 16:9 frame of the same width
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        var framed: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val widthF = width.toFloat()
            val height = bitmap.height
            // The height is rounded to the nearest pixel. A 1600x900 bitmap gives 9*1600/16 + 0.5
            // = 900.5, which truncates to 900.
            val frameHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            // If the source is taller than the frame, top is negative. A 1600x1600 source gives
            // top = (900 - 1600) / 2 = -350, so the top and bottom 350 rows fall outside the new
            // bitmap.
            val top = (frameHeight - height) / 2.0f
            val target = RectF(0.0f, top, widthF, height + top)
            val config = bitmap.config
            // Bitmap.getConfig can be null for some bitmaps, so ARGB_8888 is used in that case.
            framed = Bitmap.createBitmap(width, frameHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(framed).drawBitmap(bitmap, null, target, null)
        }
        (delegate as ImageFetcher).onImageReady(framed, 0)
    }

    /**
     * For chid "5" no intent is sent. The only action is to register the stored account again when
     * opening failed with "token-expired". Every other chid gets a channel_opened broadcast for
     * the client's package.
     */
    fun notifyChannelOpened(
        context: Context,
        clientInfo: ClientLoginInfo,
        succeeded: Boolean,
        reason: Int,
        message: String?
    ) {
        // A successful open on chid "5", or a failure for any reason other than an expired token
        // with a stored account, returns without doing anything.
        if ("5".equals(clientInfo.chid, ignoreCase = true)) {
            if (!succeeded) {
                val account = AccountRegistration.loadAccount(context)
                // The stored account's fields are passed as third, first, second in that order. IO
                // and JSON failures are logged and swallowed.
                if (account != null && "token-expired" == message) {
                    try {
                        AccountRegistration.register(
                            context,
                            account.third as String,
                            account.first as String,
                            account.second as String
                        )
                        return
                    } catch (e: IOException) {
                        PushLog.logThrowable(e)
                        return
                    } catch (e: JSONException) {
                        PushLog.logThrowable(e)
                        return
                    }
                }
            }
            return
        }
        // The intent goes only to clientInfo.pkg through setPackage, and carries the outcome plus
        // chid, user id and session so the receiver can match it to its own binding.
        val intent = Intent()
        intent.action = "com.xiaomi.push.channel_opened"
        intent.setPackage(clientInfo.pkg)
        intent.putExtra("ext_succeeded", succeeded)
        // ext_reason is added only on failure, and ext_reason_msg only when the message is not
        // empty, so receivers must allow for both being absent.
        if (!succeeded) {
            intent.putExtra("ext_reason", reason)
        }
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("ext_reason_msg", message)
        }
        intent.putExtra("ext_chid", clientInfo.chid)
        intent.putExtra("ext_user_id", clientInfo.userId)
        intent.putExtra("ext_session", clientInfo.session)
        broadcastToChannel(context, intent, clientInfo)
    }

    // Handles a packet received from the push server
    fun handlePacket(packet: Blob) {
        // delegate must be the XMPushService here, and handlePacket uses it for rebinds, ack jobs,
        // reconnects and its ping follow-up list.
        val service = delegate as XMPushService
        val header = packet.header
        val command = header.command
        val chidValue = header.channelId
        // A non-zero channel id routes to SECMSG, BIND and KICK handling for that channel. Channel
        // 0 carries PING, SYNC and NOTIFY. Any other command is ignored on both paths.
        if (chidValue != 0) {
            val chid = Integer.toString(chidValue)
            if ("SECMSG" == header.command) {
                if (header.hasError) {
                    PushLog.info("Recv SECMSG errCode = " + header.errorCode + " errStr = " + header.errorText)
                    return
                }
                val clients = ClientManager.getInstance().getClientsByChid(Integer.toString(header.channelId))
                var clientInfo: ClientLoginInfo? = null
                // When the channel has exactly one client it is taken without comparing user ids.
                // With several clients, the one whose userId equals the packet's is used, and no
                // match leaves clientInfo null.
                if (!clients.isEmpty()) {
                    val iterator = clients.iterator()
                    if (clients.size == 1) {
                        clientInfo = iterator.next() as ClientLoginInfo
                    } else {
                        val userId = packet.getUserId()
                        while (iterator.hasNext()) {
                            val candidate = iterator.next() as ClientLoginInfo
                            if (TextUtils.equals(userId, candidate.userId)) {
                                clientInfo = candidate
                                break
                            }
                        }
                    }
                }
                if (clientInfo == null) {
                    PushLog.log(4, "error while notify channel closed! channel $chid not registered")
                    return
                }
                // Chid "5" payloads are decrypted with the client's security and dispatched inside
                // this service. Other channels get a new_msg intent aimed at the client's package.
                if ("5".equals(chid, ignoreCase = true)) {
                    try {
                        MessageDispatcher.dispatchMessage(service, packet.readPayload(clientInfo.security), packet.getSubCommand())
                    } catch (e: IllegalArgumentException) {
                        PushLog.logThrowable(e)
                    }
                } else {
                    val pkg = clientInfo.pkg
                    val intent = Intent()
                    intent.action = "com.xiaomi.push.new_msg"
                    intent.setPackage(pkg)
                    intent.putExtra("ext_chid", chid)
                    intent.putExtra("ext_raw_packet", packet.readPayload(clientInfo.security))
                    intent.putExtra("ext_session", clientInfo.session)
                    intent.putExtra("ext_security", clientInfo.security)
                    // The messenger path is tried first. A successful send returns, so the same
                    // packet isn't also broadcast.
                    if (clientInfo.messenger != null) {
                        val message = Message.obtain(null, 17, intent)
                        try {
                            clientInfo.messenger.send(message)
                            return
                        } catch (e: RemoteException) {
                            // Clearing the messenger after a RemoteException means later packets
                            // for this client skip it and go straight to the broadcast fallback.
                            clientInfo.messenger = null
                            val userId = clientInfo.userId
                            PushLog.info("peer may died: " + userId.substring(userId.lastIndexOf('@')))
                        }
                    }
                    // Clients whose package is this fixed name get nothing once the messenger is
                    // missing or has failed. All others fall back to broadcastToChannel.
                    if ("com.xiaomi.xmsf" != pkg) {
                        broadcastToChannel(service, intent, clientInfo)
                    }
                }
            } else if ("BIND" == command) {
                val payload = packet.payload
                val result = BindResult()
                // Defaults are set before readFrom reads the payload, so succeeded stays false (a failure) unless
                // the payload sets it.
                result.succeeded = false
                result.errorType = ""
                result.reason = ""
                result.extraText = ""
                result.extraCode = -1
                // readFrom fills only the fields that appear in the payload, so any field it
                // leaves out keeps its default from the lines above, such as an errorType of "".
                result.readFrom(0, payload, payload.size)
                val userId = packet.getUserId()
                val clientInfo = ClientManager.getInstance().getClient(chid, userId)
                // A BIND result for a channel and user with no registered client is dropped
                // without logging.
                if (clientInfo != null) {
                    if (result.succeeded) {
                        PushLog.info("SMACK: channel bind succeeded, chid=" + header.channelId)
                        clientInfo.setStatus(ClientRegistry.Status.binded, 1, 0, null, null)
                        return
                    }
                    val type = result.errorType
                    // "auth" and "cancel" unbind and remove the client. "wait" unbinds but keeps
                    // it after service.scheduleRebind. Any other type only logs, and the client's status is
                    // left alone.
                    if ("auth" == type) {
                        if ("invalid-sig" == result.reason) {
                            PushLog.info("SMACK: bind error invalid-sig")
                            ConnectionStats.recordEvent(StatsEventType.BIND_INVALID_SIG.getValue(), 0, null)
                        }
                        clientInfo.setStatus(ClientRegistry.Status.unbind, 1, 5, result.reason, type)
                        ClientManager.getInstance().removeClient(chid, userId)
                    } else if ("cancel" != type) {
                        if ("wait" == type) {
                            service.scheduleRebind(clientInfo)
                            clientInfo.setStatus(ClientRegistry.Status.unbind, 1, 7, result.reason, type)
                        }
                    } else {
                        clientInfo.setStatus(ClientRegistry.Status.unbind, 1, 7, result.reason, type)
                        ClientManager.getInstance().removeClient(chid, userId)
                    }
                    // Reached for every failed bind, including the "wait" case and unknown error
                    // types.
                    PushLog.info("SMACK: channel bind failed, chid=" + chid + " reason=" + result.reason)
                    return
                }
            } else if ("KICK" == command) {
                val payload = packet.payload
                val kick = KickNotice(1)
                kick.type = ""
                kick.reason = ""
                kick.extraText = ""
                kick.extraCode = -1
                kick.readFrom(0, payload, payload.size)
                val userId = packet.getUserId()
                val type = kick.type
                val reason = kick.reason
                PushLog.info(
                    "kicked by server, chid=" + chid + " res= " + ClientLoginInfo.logResource(userId) +
                        " type=" + type + " reason=" + reason
                )
                // Any type but "wait" reports through service.onChannelClosed and removes the client, even if
                // none is registered.
                if ("wait" != type) {
                    service.onChannelClosed(chid, userId, 3, reason, type)
                    ClientManager.getInstance().removeClient(chid, userId)
                    return
                }
                // A "wait" kick keeps the client registered and schedules a rebind. If no client
                // is registered, nothing happens.
                val clientInfo = ClientManager.getInstance().getClient(chid, userId)
                if (clientInfo != null) {
                    service.scheduleRebind(clientInfo)
                    clientInfo.setStatus(ClientRegistry.Status.unbind, 3, 0, reason, type)
                    return
                }
            }
        } else if ("PING" == command) {
            val payload = packet.payload
            // An empty or missing payload leaves the ping interval config unchanged.
            if (payload != null && payload.size > 0) {
                val ping = PingExtra()
                ping.readFrom(0, payload, payload.size)
                if (ping.hasCustomInterval) {
                    ConfigManager.INSTANCE.applyPingConfig(ping.customInterval)
                }
            }
            // Reconnects only when all three hold: this service's package is not the fixed name,
            // at least PingTiming.minReconnectIntervalMs has passed since the last connect, and
            // the network is connected.
            if ("com.xiaomi.xmsf" != service.packageName && System.currentTimeMillis() - service.lastConnectTime >= PingTiming.minReconnectIntervalMs
                && com.xiaomi.push.NetworkChecks.isConnected(service)
            ) {
                service.reconnect(true)
            }
            // Id "1" marks a ping sent by the server. Every other id goes to ConnectionStats.recordPing.
            if ("1" == packet.getPacketId()) {
                PushLog.info("received a server ping")
            } else {
                ConnectionStats.recordPing(ConnectionStats.pingType, -1, null)
            }
            // Iterates over a copy, so service.pingFollowUps can change while this runs.
            for (processor in ArrayList<TinyDataCacheProcessor>(service.pingFollowUps)) {
                val context = processor.context
                processor.uploadEnabled = ChatActionHandler.getInstance(context).getBooleanOption(ConfigKey.TinyDataUploadSwitch.getValue(), true)
                processor.uploadIntervalSeconds = ChatActionHandler.getInstance(context).getIntOption(ConfigKey.TinyDataUploadFrequency.getValue(), 7200)
                // The upload interval is read in seconds with a default of 7200 and raised to at
                // least 60, so a configured 30 becomes 60.
                processor.uploadIntervalSeconds = Math.max(60, processor.uploadIntervalSeconds)
                if (processor.uploadEnabled) {
                    val lastUpload = context.getSharedPreferences("mipush_extra", Context.MODE_MULTI_PROCESS)
                        .getLong("last_tiny_data_upload_timestamp", -1L)
                    // Both sides are in seconds. A missing timestamp reads as -1, which makes the
                    // gap roughly the current epoch seconds, so a first upload is always due.
                    if (Math.abs(System.currentTimeMillis() / 1000L - lastUpload) > processor.uploadIntervalSeconds) {
                        PushLog.info("TinyData TinyDataCacheProcessor.pingFollowUpAction ts:" + System.currentTimeMillis())
                        val uploaders = TinyDataManager.getInstance(context).uploaders as HashMap<*, *>
                        // The push-channel uploader is preferred, and the HTTP uploader is used
                        // only when the first is not registered.
                        var uploader = uploaders["UPLOADER_PUSH_CHANNEL"] as TinyDataUploader?
                        if (uploader == null) {
                            uploader = uploaders["UPLOADER_HTTP"] as TinyDataUploader?
                        }
                        if (com.xiaomi.push.NetworkChecks.canUpload(context) && uploader != null) {
                            val packageName = context.packageName
                            // For the fixed package the registration value is a constant. Other
                            // packages must have an entry in pref_registered_pkg_names, or nothing
                            // is uploaded.
                            val registered = if ("com.xiaomi.xmsf" == packageName) "1000271"
                            else context.getSharedPreferences("pref_registered_pkg_names", Context.MODE_PRIVATE)
                                .getString(packageName, null)
                            // All of these must hold: a registration, an existing tiny_data.data
                            // file, and no upload already running. If the screen-on-or-charging
                            // switch is enabled, the device must also be charging or have its
                            // screen on. A missing PowerManager counts as screen on.
                            if (!TextUtils.isEmpty(registered)
                                && File(context.filesDir, "tiny_data.data").exists() && !TinyDataCacheProcessor.uploading
                                && (!ChatActionHandler.getInstance(context)
                                    .getBooleanOption(ConfigKey.ScreenOnOrChargingTinyDataUploadSwitch.getValue(), false)
                                    || BatteryState.isCharging(context)
                                    || (context.getSystemService("power") as PowerManager?)
                                    .let { it == null || it.isScreenOn })
                            ) {
                                // This flag is set before the job is queued, so later processors
                                // in this loop fail the !uploading test and don't start a second
                                // upload.
                                TinyDataCacheProcessor.uploading = true
                                val executor = com.xiaomi.push.ValueHolder.jobScheduler(context)
                                val job = QueuedJob(25)
                                job.target = uploader
                                job.owner = context
                                executor.schedule(0, job)
                                // continue skips the failure log below, so that log marks every
                                // due upload that was not scheduled.
                                continue
                            }
                        }
                        PushLog.info(
                            "TinyData TinyDataCacheProcessor.pingFollowUpAction !canUpload(uploader) ts:" +
                                System.currentTimeMillis()
                        )
                    }
                }
            }
        } else if ("SYNC" == command) {
            // A CONF sync replaces server-driven settings through ConfigManager and sends no ack.
            if ("CONF" == header.subCommand) {
                val payload = packet.payload
                val config = com.xiaomi.push.ServerConfig()
                config.readFrom(0, payload, payload.size)
                ConfigManager.INSTANCE.applySyncConfig(config)
                return
            }
            if (TextUtils.equals("U", header.subCommand)) {
                val payload = packet.payload
                val upload = LogUploadRequest()
                upload.firstId = ""
                upload.secondId = ""
                upload.fromTime = 0L
                upload.toTime = 0L
                upload.force = false
                upload.maxSizeKb = 0
                upload.extraCode = -1
                upload.readFrom(0, payload, payload.size)
                // The log upload request is queued on the uploader's queue and processQueue(0L) is
                // called, and only then is the ack sent.
                val logUploader = com.xiaomi.push.LogUploader.getInstance(service)
                val first = upload.firstId
                val second = upload.secondId
                // Both times are epoch milliseconds. The default of 0 is read as the epoch itself
                // when the payload leaves them out.
                val from = Date(upload.fromTime)
                val to = Date(upload.toTime)
                // maxSizeKb is multiplied by 1024. For example, 512 gives 524288.
                val maxSize = upload.maxSizeKb * 1024
                val force = upload.force
                (logUploader.value as ConcurrentLinkedQueue<Any>).add(
                    com.xiaomi.push.LogUploadJob(logUploader, maxSize, from, to, first, second, force)
                )
                logUploader.processQueue(0L)
                // Acks use channel 0, the same command with subcommand "UCA", and the request's
                // packet id, so the server can pair the ack with its request.
                val ack = Blob()
                ack.setChannelId(0)
                ack.setCommand(header.command, "UCA")
                ack.setPacketId(packet.getPacketId())
                service.executeJob(PacketSendJob(service, ack, 1))
                return
            }
            if (TextUtils.equals("P", header.subCommand)) {
                val payload = packet.payload
                val request = PingCheck()
                request.readFrom(0, payload, payload.size)
                val ack = Blob()
                ack.setChannelId(0)
                ack.setCommand(header.command, "PCA")
                ack.setPacketId(packet.getPacketId())
                val reply = PingCheck()
                // The reply echoes value only when the request set hasValue. Otherwise an empty PingCheck is sent.
                if (request.hasValue) {
                    val value = request.value
                    reply.hasValue = true
                    reply.value = value
                }
                // The first setPayload argument is null, and the reply bytes are the second
                // argument.
                ack.setPayload(null, reply.toBytes())
                service.executeJob(PacketSendJob(service, ack, 1))
                PushLog.info("ACK msgP: id = " + packet.getPacketId())
                return
            }
        } else if ("NOTIFY" == header.command) {
            val payload = packet.payload
            val notify = ServerNotice()
            notify.errorCode = 0
            notify.description = ""
            notify.extraCode = -1
            notify.readFrom(0, payload, payload.size)
            // NOTIFY packets are only logged, and nothing else acts on them.
            PushLog.info("notify by server err = " + notify.errorCode + " desc = " + notify.description)
        }
    }

    /**
     * Switches the current voice panel to its recording look: wave and tip visible, tips[1] shown,
     * hint hidden. Only VoicePanels.current is read, so delegate is not used.
     */
    fun showRecording() {
        val panel = VoicePanels.current
        panel.waveView.visibility = View.VISIBLE
        panel.tipView.visibility = View.VISIBLE
        panel.tipView.text = panel.tips[1]
        panel.hintView.visibility = View.INVISIBLE
    }

    /**
     * Puts the current panel back in its idle state, and is called at the end of finishRecording
     * whether or not anything was sent.
     */
    fun resetRecording() {
        val panel = VoicePanels.current
        val timer = panel.timer
        // The timer may be null when recording never started, so cancelling is guarded here, while
        // finishRecording cancels without a check.
        if (timer != null) {
            timer.cancel()
        }
        panel.waveView.visibility = View.INVISIBLE
        val tipView: View = panel.tipView
        tipView.visibility = View.VISIBLE
        panel.hintView.visibility = View.INVISIBLE
        panel.tipView.text = panel.tips[0]
        val waveView = panel.waveView
        // The wave lists are cleared and refilled while holding the waveView lock, so any other
        // code that locks waveView never sees them half-reset.
        synchronized(waveView) {
            waveView.isStart = false
            waveView.recordedHeights.clear()
            val heights = waveView.waveHeights
            val defaults = waveView.defaultHeights
            heights.clear()
            for (value in defaults) {
                heights.add(value)
            }
            waveView.text = " \u5012\u8ba1\u65f6 1:00 "
            // postInvalidate instead of invalidate lets this run off the UI thread.
            waveView.postInvalidate()
        }
    }

    /**
     * Sends the recording as a WKVoiceContent through the ChatActivity in delegate when it lasted
     * at least one second, then resets the panel in every case.
     */
    fun finishRecording() {
        val panel = VoicePanels.current
        Log.e("\u5f55\u5236\u7684\u603b\u65f6\u957f\uff1a", "" + panel.recordTime)
        // Clips shorter than 1000 ms are dropped without a message and fall straight through to
        // resetRecording.
        if (panel.recordTime >= 1000L) {
            panel.timer.cancel()
            // Seconds are truncated, so 2500 ms becomes 2 and 1999 ms becomes 1.
            val seconds = panel.recordTime.toInt() / 1000
            if (seconds <= 0) {
                return
            }
            val content = WKVoiceContent(panel.filePath, seconds)
            val waves = VoiceRecorder.getInstance().waveData as java.util.ArrayList<*>
            val bytes = ByteArray(waves.size)
            var index = 0
            while (index < waves.size) {
                // Each wave sample is narrowed to a byte, and a zero result is stored as 2. For
                // example 300 becomes 44, while 256 becomes 0 and is stored as 2.
                var value: Byte = 2
                val byteValue = (waves[index] as Int).toByte()
                if (byteValue.toInt() != 0) {
                    value = byteValue
                }
                bytes[index] = value
                index++
            }
            // With NO_WRAP the string has no line breaks.
            content.waveform = Base64.encodeToString(bytes, Base64.NO_WRAP)
            (delegate as ChatActivity).sendMessage(content)
        }
        // Also runs after the early-return guard is skipped, so the panel is reset on both the
        // send and the drop path.
        resetRecording()
    }

    /**
     * Wraps a Camera2 request key as a CameraX option and inserts it with the given priority into
     * the MutableOptionValues held in delegate.
     */
    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?, priority: OptionPriority) {
        val option = CaptureOptions.createOption(key)
        (delegate as androidx.camera.core.impl.MutableOptionValues).insertOption(option, priority, value)
    }

    companion object {
        @JvmStatic
        fun broadcastToChannel(
            context: Context,
            intent: Intent,
            clientInfo: ClientLoginInfo
        ) {
            // Inside the fixed-name package the intent is sent with no receiver permission.
            // Everywhere else the receiver must hold a permission named after clientInfo.pkg.
            if ("com.xiaomi.xmsf" == context.packageName) {
                context.sendBroadcast(intent)
                return
            }
            // Chid "9" uses the MIMC_RECEIVE suffix, and every other chid uses MIPUSH_RECEIVE.
            if ("9" != clientInfo.chid) {
                context.sendBroadcast(
                    intent,
                    clientInfo.pkg + ".permission.MIPUSH_RECEIVE"
                )
            } else {
                context.sendBroadcast(
                    intent,
                    clientInfo.pkg + ".permission.MIMC_RECEIVE"
                )
            }
        }

        @JvmStatic
        fun fromCameraCharacteristics(
            characteristics: androidx.camera.camera2.internal.compat.CharacteristicsReader
        ): Any {
            // Returns a kind-6 handler wrapping ProfileRanges on API 33 and above when the camera
            // reports dynamic range profiles. Otherwise it returns BaseRanges.INSTANCE, so the
            // result is never null.
            val sdk = Build.VERSION.SDK_INT
            var ranges: MessageHandler? = null
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                val profiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    androidx.core.util.Preconditions.checkState(
                        sdk >= Build.VERSION_CODES.TIRAMISU,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    ranges = MessageHandler(ProfileRanges(profiles), 6)
                }
            }
            if (ranges == null) {
                return BaseRanges.INSTANCE
            }
            return ranges
        }
    }

    /**
     * A success is reported to the ResultListener as code 200 with an empty message, and the
     * result must be an AppInfo or the cast throws.
     */
    override fun onSuccess(result: Any?) {
        val info = result as AppInfo
        val listener = delegate as ResultListener
        listener.onResult(200, "", info)
    }

    /**
     * Failures pass the code and message through unchanged, with null data.
     */
    override fun onFail(code: Int, message: String?) {
        val listener = delegate as ResultListener
        listener.onResult(code, message, null)
    }

    /**
     * Builds a one-way binder call on the cast service. The parcel gets the interface token, then
     * a callback bound to the task's completion source, then the names stored by the names
     * constructor.
     */
    override fun accept(client: Any, source: Any) {
        val remoteClient: com.google.android.gms.common.internal.BoundServiceClient = client as CastRemoteClient
        val completion = source as TaskCompletionSource<Any?>
        val callback = CallbackBinder(0, completion)
        val service: com.google.android.gms.internal.cast.BinderProxy = remoteClient.getService() as CastService
        val names = delegate as Array<String>
        // The order of writes must match what the service reads for transaction code 5, so
        // callback and names can't be swapped.
        val parcel = service.obtainAndWriteInterfaceToken()
        com.google.android.gms.internal.cast.ParcelWriter.write(parcel, callback)
        parcel.writeStringArray(names)
        service.transactOneway(parcel, 5)
    }

    /**
     * Kind 15 pages the image search. Every other kind is treated as the member search, so
     * delegate must be a SearchWithMemberActivity for them.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            15 -> {
                val activity = delegate as SearchWithImgActivity
                // The page is advanced before loadData, so loadData fetches the next page.
                activity.page += 1
                activity.loadData()
            }
            else -> {
                val activity = delegate as SearchWithMemberActivity
                activity.page += 1
                activity.loadData()
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 18 prints only the hash of the JSON text, which lets two configs be compared
            // without printing their contents. Other kinds use Object.toString.
            18 -> "InputStreamReader{config=" + (delegate as JSONObject).toString().hashCode() + "}"
            else -> super.toString()
        }
    }

    /**
     * Runs the accessibility dismiss action: moves the view one width off-screen, hides it, and
     * tells the behavior's listener, as if it had been swiped away.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            var rtl = 0
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1
            }
            // swipeDirection has no public getter in the library.
            val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection")
                .apply { isAccessible = true }.getInt(behavior)
            // Direction 0 with RTL or direction 1 with LTR moves the view left by its width. All
            // other cases, including direction 2, move it right. For example, a 300-px view in LTR
            // with direction 1 shifts by -300.
            view.offsetLeftAndRight(
                if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                // The listener is optional, so the view is still moved and hidden when none is
                // set.
                listener.onDismiss(view)
            }
            return true
        }
        // Nothing is moved or notified when behavior.canSwipeDismissView(view) is false.
        return false
    }

    /**
     * The annotation visitor callbacks ignore their arguments. Only visitArray returns a nested
     * visitor.
     */
    override fun visitEnd() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun visitEnum(
        name: kotlin.reflect.jvm.internal.impl.name.Name,
        enumClassId: kotlin.reflect.jvm.internal.impl.name.ClassId,
        entryName: kotlin.reflect.jvm.internal.impl.name.Name
    ) {
    }

    override fun visit(name: kotlin.reflect.jvm.internal.impl.name.Name, value: Any?) {
    }

    /**
     * Returning null tells the caller not to descend into nested annotation arguments.
     */
    override fun visitAnnotation(
        classId: kotlin.reflect.jvm.internal.impl.name.ClassId,
        name: kotlin.reflect.jvm.internal.impl.name.Name
    ): AnnotationArgumentVisitor? {
        return null
    }

    /**
     * Only the array argument named "b" gets a visitor, which is an ArrayValueVisitor tied to this
     * handler with code 2. Arrays with any other name are skipped.
     */
    override fun visitArray(name: kotlin.reflect.jvm.internal.impl.name.Name): kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArrayArgumentVisitor? {
        if ("b" == name.asString()) {
            return ArrayValueVisitor(this, 2)
        }
        return null
    }

    override fun visitClassLiteral(
        name: kotlin.reflect.jvm.internal.impl.name.Name,
        value: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
    ) {
    }
}
