package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import cn.txjdsk.tongxin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.base.WKBaseModel
import com.chat.base.common.ServiceCenterLoader
import com.chat.base.entity.AppModule
import com.chat.base.entity.PopupMenuItem
import com.chat.uikit.TabActivity
import com.chat.uikit.chat.ChooseChatActivity
import com.chat.uikit.contacts.ChooseContactsActivity
import com.chat.uikit.group.GroupManageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.king.logx.LogX
import com.xiaomi.push.CmdStore
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKMsg
import app.chat.forward.ContentItem
import app.chat.forward.DetailItem
import app.chat.forward.ImageResult
import app.chat.forward.MessageBuilder
import app.chat.forward.ShowChatEvent
import app.chat.forward.StateFlags
import app.chat.forward.ActionItem
import app.chat.forward.FilterItem
import app.chat.forward.AccountInfo
import app.chat.forward.MenuItem
import androidx.appcompat.app.AppCompatActivity
import event.HandlerInvoker
import app.forwarding.ForwardCallback
import app.messages.MessageModel
import app.messages.MessageService
import routing.Router
import app.push.bundle.AppUtils
import app.popup.IndexClickListener
import app.popup.QrCodeImageTarget
import app.settings.SettingsModel
import app.settings.SettingsService
import com.google.android.datatransport.runtime.scheduling.persistence.DbFunction
import app.uikit.UiKitAction
import app.uikit.UiKitManager
import app.uikit.UiKitManagerHolder
import java.util.ArrayList

/**
 * Dispatches by the type given at construction; each interface method reads only the type values
 * it handles.
 */
class ActionDispatcher(val type: Int) : HandlerInvoker, OnItemClickListener,
    IndexClickListener, View.OnClickListener, DbFunction {
    override fun invoke(param: Any?): Any? {
        when (type) {
            0 -> {
                val url = param as String
                val hints =
                    hashMapOf<EncodeHintType?, Any?>()
                // The QR payload is encoded as UTF-8, so non-ASCII text is not mangled.
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                // Level H is the highest QR error-correction level, so the code still scans when
                // part of it is damaged.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                // A one-module quiet zone keeps the image compact and still leaves a border for
                // scanners.
                hints[EncodeHintType.MARGIN] = 1
                try {
                    val bitMatrix: BitMatrix =
                        QRCodeWriter().encode(
                            url,
                            BarcodeFormat.QR_CODE,
                            400, 400,
                            hints
                        )
                    // One ARGB int per pixel of the 400 x 400 image: 400 * 400 = 160000 entries.
                    val pixels = IntArray(160000)

                    // 下面这里按照二维码的算法，逐个生成二维码的图片，
                    // 两个for循环是图片横列扫描的结果
                    for (y in 0 until 400) {
                        for (x in 0 until 400) {
                            // Row-major index, so pixel (x=3, y=2) sits at 2 * 400 + 3 = 803.
                            pixels[y * 400 + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(
                        400, 400,
                        Bitmap.Config.ARGB_8888
                    )
                    bitmap.setPixels(pixels, 0, 400, 0, 0, 400, 400)
                    // If encoding throws, the exception is logged and the method falls through to
                    // the final return null.
                    return bitmap
                } catch (e: java.lang.Exception) {
                    LogX.w(e)
                }
            }

            1 -> {
                val imageResult = param as ImageResult
                val result = AppUtils.decodeQrBitmap(imageResult.image)
                Log.e("识别的内容是：", "--->$result")
                // The callback runs only when the image finished loading and decoding produced
                // text; otherwise the payload, if any, is handled on the UI thread.
                if (imageResult.loaded && !TextUtils.isEmpty(result)) {
                    ScannedTextHandler.instance.dispatch(imageResult.activity, result, ForwardCallback(imageResult, 13))
                } else {
                    imageResult.payload?.let {
                        val imageTarget = it.owner as QrCodeImageTarget
                        // The target's context must be a CompatActivity or this cast throws.
                        val activity: Activity = imageTarget.context as AppCompatActivity
                        activity.runOnUiThread(
                                androidx.camera.camera2.internal.compat.QrResultStep(result, imageTarget.bitmaps, it.value as Bitmap,
                                    imageTarget.cell, 9
                                )
                        )
                    }
                }
                return null
            }

            10 -> {
                return StateFlags(true)
            }

            11 -> {
                val title: String =
                    (UiKitManagerHolder.instance.appRef.get() as Application).getString(R.string.image)
                return ContentItem(R.mipmap.icon_func_album, title, UiKitAction(15))
            }

            12 -> {
                return StateFlags(true)
            }

            13 -> {
                val title: String =
                    (UiKitManagerHolder.instance.appRef.get() as Application).getString(R.string.card)
                return ContentItem(R.mipmap.icon_func_card, title, UiKitAction(27))
            }

            14 -> {
                val title: String =
                    (UiKitManagerHolder.instance.appRef.get() as Application).getString(R.string.start_group_chat)
                return PopupMenuItem(
                    title,
                    R.mipmap.menu_chats,
                    UiKitAction(18)
                )
            }

            15 -> {
                val title: String =
                    (UiKitManagerHolder.instance.appRef.get() as Application).getString(R.string.add_friends)
                return PopupMenuItem(
                    title,
                    R.mipmap.menu_invite,
                    UiKitAction(19)
                )
            }

            16 -> {
                // Other argument types and empty text are ignored without error.
                if (param is ShowChatEvent) {
                    if (!TextUtils.isEmpty(param.channelId)) {
                        Router.instance.open(param)
                    }
                }
                return null
            }

            17 -> {
                // A null argument sends no request and still returns null.
                val accountInfo = param as AccountInfo?
                accountInfo?.let {
                    MessageModel.instance.request(
                            WKBaseModel.createService(MessageService::class.java).submit(
                                    it.name,
                                            it.url,
                                            it.type,
                                        it.token
                            ),
                        com.chat.base.common.CallbackDispatcher(
                            UiKitAction(26),
                        17
                        )
                    )
                }
                return null
            }

            18 -> {
                val wkMsg = param as WKMsg?
                wkMsg?.let { m ->
                    val list: MutableList<WKMsg> = ArrayList()
                    list.add(m)
                    // The single message is wrapped in a list because the model takes a batch.
                    MessageModel.instance.handleMessages(list)
                }
                return null
            }

            19 -> {
                val manager = UiKitManagerHolder.instance
                val builder = param as MessageBuilder
                val context = manager.appRef.get() as Context
                val intent = Intent(context, ChooseChatActivity::class.java)
                intent.putExtra("isChoose", true)
                // The intent is started from the Application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK outside an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (manager.appRef.get() as Application).startActivity(intent)
                // The listener and content are kept on the shared manager, so a later choose
                // request replaces them.
                manager.pendingListener = builder.sender
                manager.pendingContent = builder.contents
                return null
            }

            20 -> {
                return FilterItem(UiKitAction(20))
            }

            21 -> {
                val serviceCenter = ServiceCenterLoader.INSTANCE.model.serviceCenter
                // The entry shows when no config is loaded or the config is enabled; only a
                // loaded, disabled config hides it.
                if (serviceCenter == null || serviceCenter.enabled) {
                    val title: String =
                        (UiKitManagerHolder.instance.appRef.get() as Application).getString(R.string.service_center)
                    return ActionItem().apply {
                        showDot = false
                        iconResId = R.drawable.jb_ic_support
                        text = title
                        sid = "service_center"
                        listener = UiKitAction(23)
                    }
                }
                return null
            }

            22 -> {
                if (param is DetailItem) {
                    val detailItem = param
                    val context = detailItem.view.context
                    val groupNo = detailItem.groupNo
                    return GroupManageView(context, groupNo)
                }
                return null
            }

            23 -> {
                return null
            }

            24 -> {
                return StateFlags(true)
            }

            25 -> {
                val manager = UiKitManagerHolder.instance
                val intent =
                    Intent(manager.appRef.get() as Context, ChooseContactsActivity::class.java)
                intent.putExtra("type", 2)
                // No argument is expected for this action.
                if (param != null) {
                    // The intent is built before this check, but nothing is started when an
                    // argument is given.
                    throw ClassCastException()
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (manager.appRef.get() as Application).startActivity(intent)
                return null
            }

            26 -> {
                UiKitManager.exitLogin(0)
                return null
            }

            27 -> {
                // No argument is expected for this action.
                if (param != null) {
                    throw ClassCastException()
                }
                return null
            }

            28 -> {
                val manager = UiKitManagerHolder.instance
                val intent = Intent(manager.appRef.get() as Context, TabActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (manager.appRef.get() as Application).startActivity(intent)
                return null
            }

            else -> {
                // Every type not listed above, including 2 to 9, yields a menu item here.
                return MenuItem(UiKitAction(24))
            }
        }
        return null
    }

    override fun apply(param: Any?): Any? {
        // Every type casts the argument to Cursor, so a non-cursor argument throws before any
        // branch runs.
        val cursor = param as Cursor
        when (type) {
            8 -> {
                val infos = ArrayList<Any>()
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    // Column 1 is required and a null value aborts the whole read; column 3 is
                    // optional Base64 and becomes a null token.
                    val name = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                    builder.setBackendName(name)
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val encodedExtras = cursor.getString(3)
                    builder.setExtras(if (encodedExtras != null) Base64.decode(encodedExtras, Base64.DEFAULT) else null)
                    val info = builder.build()
                    infos.add(info)
                }
                // The cursor has been moved past its last row and is not closed here.
                return infos
            }
        }
        // For other types the result only reports whether the cursor has any rows.
        return cursor.count > 0
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val module = adapter.data.get(position) as AppModule
        // Only modules with status 1 can be toggled; clicks on others are ignored.
        if (module.status == 1) {
            module.checked = !module.checked
            // Passing the module as payload lets the adapter do a partial rebind of that row.
            adapter.notifyItemChanged(position, module)
        }
    }

    override fun onClick(index: Int) {
        when (type) {
            3 -> {
                if (index == 1) {
                    // Index 1 confirms clearing all conversations and then all messages.
                    WKIM.getInstance().conversationManager.clearAll()
                    WKIM.getInstance().msgManager.clearAll()
                }
            }

            else -> {
                if (index == 1) {
                    SettingsModel.instance.request(
                            WKBaseModel.createService(SettingsService::class.java).logout(),
                            CmdStore(19)
                    )
                    // Local logout runs right away and does not wait for the server's logout
                    // response.
                    UiKitManager.exitLogin(0)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Nothing happens on a plain view click.
    }
}
