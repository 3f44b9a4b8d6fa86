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
import androidx.camera.core.e0_2
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.g1_2
import androidx.camera.core.impl.r1_2
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import annotations.ArrayValueVisitor
import app.chat.forward.ResultListener
import requests.RequestResultListener
import captureoptions.CaptureOptions
import cast.CallbackBinder
import com.google.android.gms.cast.Cast.CastApi
import cast.CastRemoteClient
import cast.CastService
import chat.ChatContext
import com.chat.base.entity.AppInfo
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.search.image.SearchWithImgActivity
import com.chat.uikit.chat.search.member.SearchWithMemberActivity
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.contacts.FriendUIEntity
import com.google.android.material.behavior.SwipeDismissBehavior
import com.lorvevan.wukongim.msgmodel.WKVoiceContent
import com.xiaomi.push.f1_2
import com.xiaomi.push.fh
import com.xiaomi.push.g2_2
import com.xiaomi.push.h1_2
import com.xiaomi.push.h3_2
import com.xiaomi.push.hr
import com.xiaomi.push.i1
import com.xiaomi.push.i3
import com.xiaomi.push.j1_2
import com.xiaomi.push.j3_2
import com.xiaomi.push.k1_2
import com.xiaomi.push.k3_2
import com.xiaomi.push.l1_2
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.service.ap
import com.xiaomi.push.x1_2
import config.PathReader
import dispatch.MessageDispatcher
import dynamicrange.BaseRanges
import dynamicrange.ProfileRanges
import jobs.ActionRunnable
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import log.PushLog
import media.BitmapListener
import media.ImageFetcher
import push.PacketListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as LoadMoreListener
import remote.CallOwner
import remote.ClientCall
import search.SearchListener
import task.CompletionSource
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

@Suppress("UNCHECKED_CAST")
class MessageHandler(@JvmField val kind: Int, predicate: Boolean) : RecordListener, e0_2, BitmapListener,
    ViewCommand, LoadMoreListener, ClientCall, SearchListener, RequestResultListener, p_2, PathReader,
    PacketListener {

    override fun c(): g1_2 {
        throw NullPointerException()
    }

    @JvmField
    var delegate: Any? = null

    constructor(target: Any?, kind: Int) : this(kind = kind, predicate = false) {
        delegate = target
    }

    constructor(chat: ChatContext) : this(kind = 2, predicate = false) {
        delegate = chat
    }

    constructor(sessionConfig: r1_2) : this(
        kind = 12,
        predicate = false
    ) {
        val quirk =
            sessionConfig.d(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
        delegate = quirk
    }

    constructor(
        castApi: CastApi,
        names: Array<String>
    ) : this(kind = 17, predicate = false) {
        this.delegate = names
    }

    constructor(
        matrix: com.google.zxing.qrcode.encoder.ByteMatrix,
        owner: CallOwner
    ) : this(kind = 22, predicate = false) {
        this.delegate = matrix
    }

    constructor(stream: InputStream?) : this(kind = 18, predicate = false) {
        // A null stream gives an empty config with no log.
        var jsonObject: JSONObject? = null
        if (stream != null) {
            // The JSON message is the default, and it is replaced only when reading throws
            // IOException.
            var message = "JSONException when reading the 'Config' from InputStream."
            try {
                jsonObject = JSONObject(com.bumptech.glide.StreamUtils.readText(stream))
            } catch (e: IOException) {
                message = "IOException when reading the 'Config' from InputStream."
            } catch (e: JSONException) {
            }
            if (jsonObject == null) {
                Log.e("InputStreamReader", message)
            }
        }
        // delegate is never null for kind 18, which toString relies on.
        delegate = jsonObject ?: JSONObject()
    }

    constructor(kind: Int) : this(kind = kind, predicate = false) {
        delegate = when (kind) {
            // Kind 11 holds a HashSet and kind 19 an insertion-ordered LinkedHashMap. Every other
            // kind gets h1_2.t().
            11 -> HashSet<Any?>()
            19 -> LinkedHashMap<Any?, Any?>()
            else -> androidx.camera.core.impl.h1_2.t()
        }
    }

    private fun skipRefresh(refreshLayout: RefreshLayout) {}

    private fun skipLoadMore(refreshLayout: RefreshLayout) {}

    override fun onSearch(query: String) {
        val activity = delegate as ChooseContactsActivity
        // An empty query restores the full list.
        if (TextUtils.isEmpty(query)) {
            activity.adapter.setList(activity.allList)
            return
        }
        val filters = ArrayList<FriendUIEntity>()
        val size = activity.allList.size
        for (i in 0 until size) {
            // A name or remark matches when its lowercase form contains the lowercase query. For
            // pying it is the reverse: the raw query must contain the lowercase pying, so an empty
            // pying matches every query.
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

    override fun onRemove(channelId: String) {
        val activity = delegate as ChooseContactsActivity
        val size = activity.adapter.data.size
        for (j in 0 until size) {
            // Only the first checkable entry with this channel id is toggled.
            if ((activity.adapter.data[j] as FriendUIEntity).channel.channelID == channelId && (activity.adapter.data[j] as FriendUIEntity).isCanCheck) {
                (activity.adapter.data[j] as FriendUIEntity).check = !(activity.adapter.data[j] as FriendUIEntity).check
                val adapter = activity.adapter
                // Passing the item as a payload lets the adapter do a partial rebind.
                adapter.notifyItemChanged(j, adapter.data[j])
                break
            }
        }
        // Runs 300 ms later whether or not an entry matched. Handler() binds to the calling
        // thread's Looper, so this must run on a Looper thread.
        Handler().postDelayed(DelayedAction(this, 4), 300)
    }

    override fun getString(path: String): String? {
        if (path.endsWith("/")) {
            return null
        }
        // Trailing empty segments are dropped. The loop starts at 1, so a path is expected to
        // begin with "/" and parts[0] is ignored. For example, "/a/b" becomes ["", "a", "b"]: it
        // steps into object "a" and returns the value of "b".
        val parts =
            path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        return try {
            var jsonObject = delegate as JSONObject
            for (i in 1 until parts.size) {
                val part = parts[i]
                val isLastPart = i == parts.size - 1
                if (isLastPart) {
                    // get() throws JSONException for a missing key, which the catch turns into
                    // null. Non-string values come back as their toString(), so a nested object
                    // comes back as JSON text.
                    return jsonObject[part].toString()
                }
                jsonObject = jsonObject.getJSONObject(part)
            }
            // This is reached only when there are fewer than two parts, e.g. "a" with no leading
            // slash.
            null
        } catch (e: JSONException) {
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
            // The frame height is 9/16 of the width, rounded by adding 0.5 before truncating. For
            // example, width 1920 gives 1080, and width 1000 gives 563 (562.5 + 0.5).
            val frameHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            // This is half the height difference, so the bitmap sits vertically centered. A taller
            // bitmap gives a negative top and is cropped evenly. For example, 1000x1000 in a
            // 563-high frame gives top -218.5.
            val top = (frameHeight - height) / 2.0f
            val target = RectF(0.0f, top, widthF, height + top)
            val config = bitmap.config
            // Some bitmaps report no config, so ARGB_8888 is used when config is null.
            framed = Bitmap.createBitmap(width, frameHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(framed).drawBitmap(bitmap, null, target, null)
        }
        (delegate as ImageFetcher).onImageReady(framed, 0)
    }

    fun notifyChannelOpened(
        context: Context,
        clientInfo: ClientLoginInfo,
        succeeded: Boolean,
        reason: Int,
        message: String?
    ) {
        // Channel "5" is handled here and never broadcast. Only a failure with "token-expired" and
        // a stored account triggers re-registration. Every other outcome just returns.
        if ("5".equals(clientInfo.chid, ignoreCase = true)) {
            if (!succeeded) {
                val account = AccountRegistration.loadAccount(context)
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
        val intent = Intent()
        intent.action = "com.xiaomi.push.channel_opened"
        intent.setPackage(clientInfo.pkg)
        intent.putExtra("ext_succeeded", succeeded)
        // ext_reason is added only on failure, and ext_reason_msg only when message is non-empty.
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
    fun handlePacket(packet: x1_2) {
        val service = delegate as XMPushService
        val header = packet.a
        val command = header.o
        val chidValue = header.g
        // A non-zero chid carries channel commands (SECMSG, BIND, KICK). Zero carries
        // connection-level ones (PING, SYNC, NOTIFY).
        if (chidValue != 0) {
            val chid = Integer.toString(chidValue)
            if ("SECMSG" == header.o) {
                if (header.x) {
                    PushLog.info("Recv SECMSG errCode = " + header.y + " errStr = " + header.A)
                    return
                }
                val clients = ClientManager.getInstance().getClientsByChid(Integer.toString(header.g))
                var clientInfo: ClientLoginInfo? = null
                if (!clients.isEmpty()) {
                    val iterator = clients.iterator()
                    // A single registered client is used whatever its userId. With several, only
                    // an exact userId match is used.
                    if (clients.size == 1) {
                        clientInfo = iterator.next() as ClientLoginInfo
                    } else {
                        val userId = packet.m()
                        while (iterator.hasNext()) {
                            val candidate = iterator.next() as ClientLoginInfo
                            if (TextUtils.equals(userId, candidate.userId)) {
                                clientInfo = candidate
                                break
                            }
                        }
                    }
                }
                // With no matching client, the packet is dropped after logging.
                if (clientInfo == null) {
                    PushLog.log(4, "error while notify channel closed! channel $chid not registered")
                    return
                }
                // Channel "5" is dispatched inside this process and never broadcast.
                if ("5".equals(chid, ignoreCase = true)) {
                    try {
                        MessageDispatcher.dispatchMessage(service, packet.i(clientInfo.security), packet.j())
                    } catch (e: IllegalArgumentException) {
                        PushLog.logThrowable(e)
                    }
                } else {
                    val pkg = clientInfo.pkg
                    val intent = Intent()
                    intent.action = "com.xiaomi.push.new_msg"
                    intent.setPackage(pkg)
                    intent.putExtra("ext_chid", chid)
                    intent.putExtra("ext_raw_packet", packet.i(clientInfo.security))
                    intent.putExtra("ext_session", clientInfo.session)
                    intent.putExtra("ext_security", clientInfo.security)
                    // Delivery goes through the client's Messenger first, and returns on success.
                    if (clientInfo.messenger != null) {
                        val message = Message.obtain(null, 17, intent)
                        try {
                            clientInfo.messenger.send(message)
                            return
                        } catch (e: RemoteException) {
                            // The dead Messenger is cleared so later packets go straight to the
                            // broadcast.
                            clientInfo.messenger = null
                            val userId = clientInfo.userId
                            // Logs only from the last '@' onward. The substring call needs userId
                            // to contain '@'.
                            PushLog.info("peer may died: " + userId.substring(userId.lastIndexOf('@')))
                        }
                    }
                    // Packets addressed to the push service's own package are not broadcast back.
                    if ("com.xiaomi.xmsf" != pkg) {
                        broadcastToChannel(service, intent, clientInfo)
                    }
                }
            } else if ("BIND" == command) {
                val payload = packet.c
                val result = f1_2()
                // Defaults are set before N reads the payload, so g stays false (a failure) unless
                // the payload sets it.
                result.g = false
                result.i = ""
                result.k = ""
                result.m = ""
                result.n = -1
                result.N(0, payload, payload.size)
                val userId = packet.m()
                val clientInfo = ClientManager.getInstance().getClient(chid, userId)
                // An unknown client gets no status change and no log.
                if (clientInfo != null) {
                    if (result.g) {
                        PushLog.info("SMACK: channel bind succeeded, chid=" + header.g)
                        clientInfo.setStatus(ap.c.binded, 1, 0, null, null)
                        return
                    }
                    val type = result.i
                    // "auth" and "cancel" unbind and remove the client. "wait" unbinds but keeps
                    // it after service.p. Any other type only logs, and the client's status is
                    // left alone.
                    if ("auth" == type) {
                        if ("invalid-sig" == result.k) {
                            PushLog.info("SMACK: bind error invalid-sig")
                            h3_2.f(fh.BIND_INVALID_SIG.a(), 0, null)
                        }
                        clientInfo.setStatus(ap.c.unbind, 1, 5, result.k, type)
                        ClientManager.getInstance().removeClient(chid, userId)
                    } else if ("cancel" != type) {
                        if ("wait" == type) {
                            service.p(clientInfo)
                            clientInfo.setStatus(ap.c.unbind, 1, 7, result.k, type)
                        }
                    } else {
                        clientInfo.setStatus(ap.c.unbind, 1, 7, result.k, type)
                        ClientManager.getInstance().removeClient(chid, userId)
                    }
                    PushLog.info("SMACK: channel bind failed, chid=" + chid + " reason=" + result.k)
                    return
                }
            } else if ("KICK" == command) {
                val payload = packet.c
                val kick = h1_2(1)
                kick.h = ""
                kick.j = ""
                kick.m = ""
                kick.l = -1
                kick.N(0, payload, payload.size)
                val userId = packet.m()
                val type = kick.h
                val reason = kick.j
                PushLog.info(
                    "kicked by server, chid=" + chid + " res= " + ClientLoginInfo.logResource(userId) +
                        " type=" + type + " reason=" + reason
                )
                // Any type but "wait" reports through service.k and removes the client, even if
                // none is registered.
                if ("wait" != type) {
                    service.k(chid, userId, 3, reason, type)
                    ClientManager.getInstance().removeClient(chid, userId)
                    return
                }
                val clientInfo = ClientManager.getInstance().getClient(chid, userId)
                if (clientInfo != null) {
                    service.p(clientInfo)
                    clientInfo.setStatus(ap.c.unbind, 3, 0, reason, type)
                    return
                }
            }
        } else if ("PING" == command) {
            val payload = packet.c
            // A ping may have no payload, and then only the steps below run.
            if (payload != null && payload.size > 0) {
                val ping = k1_2()
                ping.N(0, payload, payload.size)
                if (ping.h) {
                    ConfigManager.INSTANCE.applyPingConfig(ping.i)
                }
            }
            if ("com.xiaomi.xmsf" != service.packageName && System.currentTimeMillis() - service.h >= g2_2.b
                && com.xiaomi.push.s_2.i(service)
            ) {
                service.u(true)
            }
            // Id "1" marks a ping sent by the server. Every other id goes to h3_2.b.
            if ("1" == packet.l()) {
                PushLog.info("received a server ping")
            } else {
                h3_2.b(h3_2.a, -1, null)
            }
            // Iterates over a copy, so service.q can change while this runs.
            for (processor in ArrayList<i3>(service.q)) {
                val context = processor.a
                processor.b = ChatActionHandler.getInstance(context).getBooleanOption(hr.TinyDataUploadSwitch.a(), true)
                processor.c = ChatActionHandler.getInstance(context).getIntOption(hr.TinyDataUploadFrequency.a(), 7200)
                // The upload interval is never shorter than 60 seconds. The default is 7200.
                processor.c = Math.max(60, processor.c)
                if (processor.b) {
                    val lastUpload = context.getSharedPreferences("mipush_extra", Context.MODE_MULTI_PROCESS)
                        .getLong("last_tiny_data_upload_timestamp", -1L)
                    // Compares current seconds with the stored timestamp. abs() also makes a
                    // stored time in the future count as due. The default of -1 means no upload is
                    // recorded yet, which is always due.
                    if (Math.abs(System.currentTimeMillis() / 1000L - lastUpload) > processor.c) {
                        PushLog.info("TinyData TinyDataCacheProcessor.pingFollowUpAction ts:" + System.currentTimeMillis())
                        val uploaders = j3_2.c(context).c as HashMap<*, *>
                        // The push-channel uploader is preferred, with HTTP as the fallback.
                        var uploader = uploaders["UPLOADER_PUSH_CHANNEL"] as TinyDataUploader?
                        if (uploader == null) {
                            uploader = uploaders["UPLOADER_HTTP"] as TinyDataUploader?
                        }
                        if (com.xiaomi.push.s_2.h(context) && uploader != null) {
                            val packageName = context.packageName
                            val registered = if ("com.xiaomi.xmsf" == packageName) "1000271"
                            else context.getSharedPreferences("pref_registered_pkg_names", Context.MODE_PRIVATE)
                                .getString(packageName, null)
                            if (!TextUtils.isEmpty(registered)
                                && File(context.filesDir, "tiny_data.data").exists() && !i3.d
                                && (!ChatActionHandler.getInstance(context)
                                    .getBooleanOption(hr.ScreenOnOrChargingTinyDataUploadSwitch.a(), false)
                                    || k3_2.e(context)
                                    || (context.getSystemService("power") as PowerManager?)
                                    .let { it == null || it.isScreenOn })
                            ) {
                                // This flag is set before the job is queued, so later processors
                                // in this loop fail the !i3.d test and don't start a second
                                // upload.
                                i3.d = true
                                val executor = com.xiaomi.push.f_2.a(context)
                                val job = ActionRunnable(25)
                                job.target = uploader
                                job.owner = context
                                executor.d(0, job)
                                // Skips the "!canUpload" log below, which otherwise runs whenever
                                // an upload was due but not queued.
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
            if ("CONF" == header.q) {
                val payload = packet.c
                val config = com.xiaomi.push.d1_2()
                config.N(0, payload, payload.size)
                ConfigManager.INSTANCE.applySyncConfig(config)
                return
            }
            if (TextUtils.equals("U", header.q)) {
                val payload = packet.c
                val upload = l1_2()
                upload.g = ""
                upload.i = ""
                upload.k = 0L
                upload.m = 0L
                upload.o = false
                upload.q = 0
                upload.r = -1
                upload.N(0, payload, payload.size)
                val logUploader = com.xiaomi.push.m0_2.a(service)
                val first = upload.g
                val second = upload.i
                // Date(long) takes milliseconds since the epoch.
                val from = Date(upload.k)
                val to = Date(upload.m)
                // q is multiplied by 1024. For example, 512 gives 524288.
                val maxSize = upload.q * 1024
                val force = upload.o
                (logUploader.a as ConcurrentLinkedQueue<Any>).add(
                    com.xiaomi.push.n0(logUploader, maxSize, from, to, first, second, force)
                )
                logUploader.d(0L)
                val ack = x1_2()
                ack.d(0)
                // The ack reuses the request's command and packet id, so the server can match it.
                ack.g(header.o, "UCA")
                ack.f(packet.l())
                service.n(PacketJob(service, ack, 1))
                return
            }
            if (TextUtils.equals("P", header.q)) {
                val payload = packet.c
                val request = j1_2()
                request.N(0, payload, payload.size)
                val ack = x1_2()
                ack.d(0)
                ack.g(header.o, "PCA")
                ack.f(packet.l())
                val reply = j1_2()
                // The reply echoes g only when the request set f. Otherwise an empty j1_2 is sent.
                if (request.f) {
                    val value = request.g
                    reply.f = true
                    reply.g = value
                }
                ack.h(null, reply.I())
                service.n(PacketJob(service, ack, 1))
                PushLog.info("ACK msgP: id = " + packet.l())
                return
            }
        } else if ("NOTIFY" == header.o) {
            val payload = packet.c
            val notify = i1()
            notify.g = 0
            notify.i = ""
            notify.j = -1
            notify.N(0, payload, payload.size)
            // NOTIFY packets are only logged.
            PushLog.info("notify by server err = " + notify.g + " desc = " + notify.i)
        }
    }

    fun showRecording() {
        val panel = VoicePanels.current
        panel.waveView.visibility = View.VISIBLE
        panel.tipView.visibility = View.VISIBLE
        panel.tipView.text = panel.tips[1]
        panel.hintView.visibility = View.INVISIBLE
    }

    fun resetRecording() {
        val panel = VoicePanels.current
        val timer = panel.timer
        if (timer != null) {
            timer.cancel()
        }
        panel.waveView.visibility = View.INVISIBLE
        val tipView: View = panel.tipView
        tipView.visibility = View.VISIBLE
        panel.hintView.visibility = View.INVISIBLE
        panel.tipView.text = panel.tips[0]
        val waveView = panel.waveView
        // The lock is held while both height lists are reset, so other code locking waveView never
        // sees them half cleared.
        synchronized(waveView) {
            waveView.isStart = false
            waveView.recordedHeights.clear()
            val heights = waveView.waveHeights
            val defaults = waveView.defaultHeights
            heights.clear()
            // Copies the defaults in, so later changes to waveHeights leave defaultHeights intact.
            for (value in defaults) {
                heights.add(value)
            }
            waveView.text = " \u5012\u8ba1\u65f6 1:00 "
            // postInvalidate may be called off the UI thread.
            waveView.postInvalidate()
        }
    }

    fun finishRecording() {
        val panel = VoicePanels.current
        Log.e("\u5f55\u5236\u7684\u603b\u65f6\u957f\uff1a", "" + panel.recordTime)
        // Recordings shorter than 1000 ms are never sent, only reset.
        if (panel.recordTime >= 1000L) {
            panel.timer.cancel()
            // Whole seconds, truncated. For example, 2999 ms gives 2.
            val seconds = panel.recordTime.toInt() / 1000
            if (seconds <= 0) {
                return
            }
            val content = WKVoiceContent(panel.filePath, seconds)
            val waves = VoiceRecorder.getInstance().waveData as kotlin.collections.j_2<*>
            val bytes = ByteArray(waves.size)
            var index = 0
            while (index < waves.size) {
                // Zero samples become 2. Other values keep only their low byte, e.g. 300 becomes
                // 44.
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
        // Runs whether or not the recording was sent.
        resetRecording()
    }

    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?, priority: OptionPriority) {
        val option = CaptureOptions.createOption(key)
        (delegate as androidx.camera.core.impl.h1_2).v(option, priority, value)
    }

    companion object {
        @JvmStatic
        fun broadcastToChannel(
            context: Context,
            intent: Intent,
            clientInfo: ClientLoginInfo
        ) {
            // Inside the push service's own package the broadcast needs no permission. Elsewhere,
            // receivers must hold the target package's permission, with chid "9" using
            // MIMC_RECEIVE.
            if ("com.xiaomi.xmsf" == context.packageName) {
                context.sendBroadcast(intent)
                return
            }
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
            characteristics: androidx.camera.camera2.internal.compat.l_2
        ): Any {
            val sdk = Build.VERSION.SDK_INT
            var ranges: MessageHandler? = null
            // Profiles are read only on API 33 and up. Older devices, or a null result, fall back
            // to BaseRanges.INSTANCE.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                val profiles =
                    characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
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

    override fun onSuccess(result: Any?) {
        val info = result as AppInfo
        val listener = delegate as ResultListener
        // Success is reported as code 200 with an empty message.
        listener.onResult(200, "", info)
    }

    override fun onFail(code: Int, message: String?) {
        val listener = delegate as ResultListener
        // Failures carry no AppInfo.
        listener.onResult(code, message, null)
    }

    override fun accept(client: Any?, source: Any?) {
        val remoteClient: com.google.android.gms.common.internal.e_2 = client as CastRemoteClient
        val completion = source as CompletionSource
        val callback = CallbackBinder(0, completion)
        val service: com.google.android.gms.internal.cast.a = remoteClient.o() as CastService
        val names = delegate as Array<String>
        val parcel = service.E()
        // The callback is written before the names, and the call uses transaction code 5. The
        // receiving side reads in this order.
        com.google.android.gms.internal.cast.w_2.d(parcel, callback)
        parcel.writeStringArray(names)
        service.H(parcel, 5)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Kind 15 pages the image search. Every other kind is treated as the member search.
        when (kind) {
            15 -> {
                val activity = delegate as SearchWithImgActivity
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
            // Prints a hash of the config text instead of the text itself.
            18 -> "InputStreamReader{config=" + (delegate as JSONObject).toString().hashCode() + "}"
            else -> super.toString()
        }
    }

    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            var rtl = 0
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1
            }
            // swipeDirection has no public getter in the library.
            val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection")
                .apply { isAccessible = true }.getInt(behavior)
            // Direction 0 under RTL, or 1 under LTR, moves the view one width left. Every other
            // case moves it one width right.
            view.offsetLeftAndRight(
                if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        // Nothing is moved or notified when behavior.canSwipeDismissView(view) is false.
        return false
    }

    override fun l() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun n(
        name: kotlin.reflect.jvm.internal.impl.name.g,
        enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2,
        entryName: kotlin.reflect.jvm.internal.impl.name.g
    ) {
    }

    override fun p(name: kotlin.reflect.jvm.internal.impl.name.g, value: Any?) {
    }

    override fun m(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        name: kotlin.reflect.jvm.internal.impl.name.g
    ): p_2? {
        return null
    }

    override fun r(name: kotlin.reflect.jvm.internal.impl.name.g): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2? {
        // A visitor is returned only for the name "b". Every other name gets null.
        if ("b" == name.b()) {
            return ArrayValueVisitor(this, 2)
        }
        return null
    }

    override fun o(
        name: kotlin.reflect.jvm.internal.impl.name.g,
        value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2
    ) {
    }
}
