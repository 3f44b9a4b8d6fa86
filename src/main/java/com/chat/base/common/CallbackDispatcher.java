/*
 * One class implements many unrelated callback and provider interfaces. The final kind, chosen at
 * construction, selects which branch of onSuccess, onFail and onApplyWindowInsets runs, and the
 * untyped target is cast to whatever object that branch expects. Replies handed to onSuccess or
 * onFail become channel records, stored sync commands, socket addresses or listener calls; the
 * message-sync branch writes commands in one database transaction, saves the highest seen sequence
 * and schedules its follow-up. When target is a ConcurrentHashMap of handler lists,
 * registerHandler, unregisterHandler, invokeHandler and collectResults form a named-handler
 * registry keyed by string. A target of the wrong type for the method called makes its cast throw
 * a ClassCastException.
 */
package com.chat.base.common;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ChannelInfoErrorTask;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.SharedViewMap;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.fastjson.JSON;
import com.chat.base.config.KValueUtil;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.views.EmojiPanelView;
import com.chat.login.ui.WKRegisterActivity;
import com.chat.uikit.message.Ipentity;
import com.chat.uikit.message.SyncMsg;
import com.chat.uikit.message.SyncMsgHeader;
import com.google.android.material.appbar.AppBarInsets;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.ExtendedSizes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.TableTypeResolver;
import com.google.common.reflect.TypeVariableEquality;
import com.google.common.reflect.ArtificialTypeVariables;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.telraren.sdk.Callback;
import com.telraren.sdk.CapabilityReport;
import com.telraren.sdk.FactorCapability;
import com.telraren.sdk.MfaError;
import com.xiaomi.push.CmdStore;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKMsgExtra;
import com.lorvevan.wukongim.entity.WKSyncMsg;
import com.lorvevan.wukongim.interfaces.IGetSocketIpAndPortListener;
import com.lorvevan.wukongim.manager.ChannelManager;

import appcontext.AppContextHolder;
import auth.AuthListener;
import app.push.bundle.AppUtils;
import app.chat.callback.CallbackHandler;
import callback.ListResultListener;
import callback.RegisterActivityRef;
import cmd.CmdHolder;
import cmd.SyncCmd;
import app.adapter.DelegatingAdapter;
import com.google.zxing.common.reedsolomon.GaloisFields;
import event.EventDispatcher;
import event.HandlerEntry;
import event.HandlerInvoker;
import holder.ListenerHolder;
import inject.InstanceProvider;
import com.google.android.material.floatingactionbutton.ExtendedFabSize;
import listener.ResponseListener;
import msgsync.MsgSyncer;
import requests.RequestResultListener;
import app.popup.ListUtils;
import app.popup.UiUtils;
import app.dispatch.CallbackWrapper;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackDispatcher implements ExtendedFabSize, com.google.android.datatransport.runtime.dagger.internal.Factory, OnCompleteListener, OnSuccessListener, OnApplyWindowInsetsListener, com.google.android.material.resources.CancelableFontCallback.ApplyFont, InstanceProvider, MenuBuilder.Callback, RequestResultListener, Callback {
    /**
     * Selects the branch in the switch methods and, being final, fixes an instance to one role for
     * its lifetime. Kinds without a case of their own fall to the default branch, which treats
     * target as a CallbackHandler in onFail and onSuccess, and as an InsetBottomSheetDialog in
     * onApplyWindowInsets.
     */
    public final int kind;
    /**
     * The object every method casts and works on: a callback, listener, view, syncer, type map or,
     * for the registry methods, a ConcurrentHashMap from key to handler list. The (int, boolean)
     * constructor leaves it null, and registerHandler then creates the map on first use.
     */
    public Object target;
    /** The sync worker (a worker.TaskWorker) that the delayed follow-up of a kind-16 page continues. */
    public Object worker;


    @Override
    public int getPaddingEnd() {
        // End padding the button uses when extended, read from the ExtendedFloatingActionButton
        // held in target.
        return ExtendedSizes.extendedPaddingEnd((ExtendedFloatingActionButton) this.target);
    }

    /**
     * Pulls one block of codewords out of symbolBytes, corrects them with the DelegatingAdapter in
     * target and writes the data part back in place. For example, with dataCodewords 10,
     * ecCodewords 6 and mode 2, length is 16 and step 2. Offsets 1, 3 … 15 fill
     * codewordsInts[0..7], and correction runs with 3 error-correction codewords. Offsets 1, 3, 5,
     * 7 and 9 then get their corrected bytes back.
     */
    public int decodeData(byte[] symbolBytes, int start, int dataCodewords, int ecCodewords,
                          int mode) throws ChecksumException {
        int length = dataCodewords + ecCodewords;
        // Mode 0 reads every byte. Mode 1 reads the even offsets and mode 2 the odd ones, so each
        // interleaved half is corrected on its own.
        int step = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[length / step];

        for (int i = 0; i < length; ++i) {
            if (mode == 0 || i % 2 == mode - 1) {
                // Masking with 255 turns the signed byte into its unsigned 0..255 value before
                // correction.
                codewordsInts[i / step] = symbolBytes[i + start] & 255;
            }
        }

        int corrected;
        try {
            // Each interleaved half carries half of the error-correction codewords, so ecCodewords
            // is divided by step as well.
            corrected = ((DelegatingAdapter) this.target).correctErrors(ecCodewords / step, codewordsInts);
        } catch (ReedSolomonException e) {
            // An uncorrectable block is reported as a ChecksumException, so callers see one
            // exception type for a bad symbol.
            throw ChecksumException.getChecksumInstance();
        }

        // Only data codewords are written back, and the corrected error-correction codewords stay
        // in codewordsInts. The same parity test leaves the other half's bytes untouched.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                symbolBytes[i + start] = (byte) codewordsInts[i / step];
            }
        }
        return corrected;
    }


    /**
     * Runs every handler registered under key with the same param and gathers their non-null
     * results.
     */
    public ArrayList collectResults(Object param, String key) {

        // map数据为空，返回null
        if (this.target == null || ((ConcurrentHashMap<?, ?>) this.target).isEmpty()) return null;
        // A key that was never registered also gives null. A registered key whose handlers all
        // return null gives an empty list.
        if (!((ConcurrentHashMap<?, ?>) this.target).containsKey(key)) return null;
        // 收集各处理器的结果
        ArrayList<Object> results = new ArrayList<>();
        List handlers = (List) ((ConcurrentHashMap<?, ?>) this.target).get(key);
        if (handlers != null && !handlers.isEmpty()) {
            // Sorting uses HandlerEntry's natural ordering and reorders the stored list in place,
            // so later calls see that order too.
            Collections.sort(handlers);
            for (int i = 0; i < handlers.size(); i++) {
                HandlerEntry handler = ((HandlerEntry) handlers.get(i));
                Object result = handler.invoker.invoke(param);
                // Null results are dropped: three handlers returning "a", null and "b" yield ["a",
                // "b"], in sorted handler order.
                if (result != null) results.add(result);
            }
        }
        return results;
    }

    public void adjustKeyboardHeight(int keyboardHeight) {
        KValueUtil.getInstance().get("moments_keyboardHeight");
        int heightPixels = UiUtils.displayMetrics.heightPixels;
        UiUtils.dpToPx(48.0F);
    }


    /**
     * Returning false reports the item as not handled by this callback.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    /**
     * Both branches return the incoming insets unchanged, so nothing is consumed before they reach
     * child views.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return switch (this.kind) {
            case 5 -> {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WeakHashMap viewMap = SharedViewMap.map;
                // Insets are remembered only for a layout that fits system windows; otherwise null
                // is stored.
                WindowInsetsCompat newInsets =
                        appBarLayout.getFitsSystemWindows() ? insets : null;
                // Drawing and layout are updated only when the remembered insets change, so
                // repeated identical dispatches do no work.
                if (!Objects.equals(AppBarInsets.lastInsets(appBarLayout), newInsets)) {
                    AppBarInsets.setLastInsets(appBarLayout, newInsets);
                    // Drawing stays enabled only while a status bar foreground is set and the top
                    // inset is positive.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && AppBarInsets.topInset(appBarLayout) > 0));
                    appBarLayout.requestLayout();
                }

                yield insets;
            }
            default -> {
                com.google.android.material.bottomsheet.InsetBottomSheetDialog dialog =
                        (com.google.android.material.bottomsheet.InsetBottomSheetDialog) this.target;
                com.google.android.material.bottomsheet.EdgeToEdgeCallback oldCallback =
                        dialog.edgeToEdgeCallback;
                // The previous callback is removed first, so repeated inset dispatches leave one
                // edge-to-edge callback on the behavior, built from the latest insets, instead of
                // piling them up.
                if (oldCallback != null) {
                    dialog.behavior.removeBottomSheetCallback(oldCallback);
                }

                dialog.edgeToEdgeCallback =
                        new com.google.android.material.bottomsheet.EdgeToEdgeCallback(dialog.bottomSheet, insets);
                dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                com.google.android.material.bottomsheet.EdgeToEdgeCallback newCallback =
                        dialog.edgeToEdgeCallback;
                // Adds the callback only when it is not there yet.
                bottomSheetBehavior.addBottomSheetCallback(newCallback);
                yield insets;
            }
        };

    }

    /**
     * The loaded typeface becomes the expanded-state typeface of the CollapsingTextHelper in
     * target.
     */
    @Override
    public void apply(Typeface typeface) {
        com.google.android.material.internal.CollapsingTextHelper helper = (com.google.android.material.internal.CollapsingTextHelper) this.target;
        helper.setExpandedTypeface(typeface);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // Width of the extended button, derived from its measured width. With a width of 200,
        // collapsed padding of 16, extended start of 20 and extended end of 24, the result is 200
        // - 32 + 20 + 24 = 212.
        return button.getMeasuredWidth() - ExtendedSizes.collapsedPadding(button) * 2 + ExtendedSizes.extendedPaddingStart(button) + ExtendedSizes.extendedPaddingEnd(button);
    }


    @Override
    public int getPaddingStart() {
        return ExtendedSizes.extendedPaddingStart((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }


    /**
     * Fixed wrap-content params, created afresh on each call without reading the button.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * With no match, or nothing registered yet, it returns null. A match without an invoker is
     * returned as the HandlerEntry itself instead of a result.
     */
    public Object invokeHandler(Object param, String handlerName) {
        if (this.target == null) return null;
        // Every key is scanned, and a later key's match overwrites an earlier one. When several
        // keys hold the name, the winner depends on iteration order, which ConcurrentHashMap does
        // not define.
        HandlerEntry targetHandler = null;
        // 遍历找到对应的handlerName的处理器
        for (String key : ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).keySet()) {
            List<HandlerEntry> handlers = ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).get(key);
            if (!ListUtils.isNotEmpty(handlers)) {
                continue;
            }
            // 倒序查找同名的处理器
            for (int i = handlers.size() - 1; i >= 0; i--) {
                if (handlers.get(i).name.equals(handlerName)) {
                    targetHandler = handlers.get(i);
                    // The break leaves only the inner loop, so within one key the most recently
                    // added entry of that name is the one found.
                    break;
                }
            }
        }
        // 找到的handler不为空，执行
        if (targetHandler != null && targetHandler.invoker != null) {
            return targetHandler.invoker.invoke(param);
        }
        return targetHandler;
    }

    /**
     * Resolves a type variable against the ImmutableMap of mappings held in target, consulting the
     * given table for anything the mapping or the bounds refer to.
     */
    public Type resolveTypeVariable(TypeVariable variable, com.google.common.reflect.TypeVariableTable table) {
        // The variable is wrapped in a TypeVariableMapKey for the lookup. With the empty
        // ImmutableMap that the one-argument constructor installs for most kinds, every lookup
        // misses.
        Type type = (Type) ((ImmutableMap) this.target).get(new com.google.common.reflect.TypeVariableMapKey(variable));
        if (type == null) {
            Type[] bounds = variable.getBounds();
            // An unmapped variable with bounds has its bounds resolved through the table, so
            // bounds that mention mapped variables are rewritten.
            if (bounds.length != 0) {
                Type[] resolvedBounds = new TableTypeResolver(table).resolveTypes(bounds);
                // A new artificial variable carrying the resolved bounds is returned whenever
                // NATIVE_TYPE_VARIABLE_ONLY is false, or when resolution changed a bound.
                // Otherwise the original variable comes back as it is.
                if (!TypeVariableEquality.NATIVE_TYPE_VARIABLE_ONLY || !Arrays.equals(bounds, resolvedBounds)) {
                    return ArtificialTypeVariables.newArtificialTypeVariable(variable.getGenericDeclaration(), variable.getName(), resolvedBounds);
                }
            }
            return variable;
        }
        // A mapped type is itself resolved through the table, so a mapping to another variable, or
        // to a generic type containing variables, is followed further.
        return new TableTypeResolver(table).resolveType(type);
    }

    /**
     * Every completed task, successful or not, is recorded on the session's call tracker under the
     * name "joinApplication".
     */
    @Override
    public void onComplete(Task task) {
        com.google.android.gms.cast.framework.SessionCallTracker.record((com.google.android.gms.cast.framework.SessionCallTracker) ((com.google.android.gms.cast.framework.TrackedCastSession) this.target).callTracker, "joinApplication", task);
    }

    /**
     * Any MfaError marks the SMS code as unusable on the registration activity held in target.
     */
    @Override
    public void onError(MfaError e) {
        WKRegisterActivity.setSmsCodeUsable(((RegisterActivityRef) this.target).activity, false);
    }


    /**
     * Failure path for the kinds that onSuccess handles. Each branch casts target the same way as
     * its success counterpart and passes code and msg on in that listener's own form.
     */
    @Override
    public void onFail(int code, String msg) {
        switch (this.kind) {
            case 0: {
                ChannelInfoCallback cb = (ChannelInfoCallback) this.target;
                // A null callback drops the error. Otherwise code and msg are wrapped in a
                // ChannelInfoErrorTask and handed to UiUtils.post instead of being called inline.
                if (cb != null)
                    UiUtils.post(new ChannelInfoErrorTask(cb, code, msg, 10));
                return;
            }
            case 16: {
                MsgSyncer syncer = (MsgSyncer) this.target;
                // A failed page still saves the highest seq raised by earlier pages and runs the
                // pending commands. While maxMessageSeq is 0, neither happens.
                if (syncer.maxMessageSeq != 0) {
                    MsgSyncer.saveSyncSeq(syncer);
                    CmdHolder.manager.runPending();
                }
                return;
            }
            case 17:
                ((ResponseListener) this.target).onResponse(code, msg);
                return;
            // A failure reaches the listener as an empty host and port 0, the same call the
            // success path makes with a real address.
            case 18:
                ((IGetSocketIpAndPortListener) ((CallbackHandler) this.target).target).onGetSocketIpAndPort("", 0);
                return;
            // Only msg is passed on, and the code is dropped.
            case 24:
                ((AuthListener) this.target).onError(msg);
                return;
            case 28: {
                // When listenerRef yields null, the failure is not reported to anyone.
                ListResultListener listener = (ListResultListener) ((ListenerHolder) ((CallbackWrapper) this.target).target).listenerRef.get();
                if (listener != null) {
                    // Code 200 counts as success with no data and is reported as onResult(null,
                    // null). Any other code passes msg as the error, with no list.
                    if (code == 200) {
                        listener.onResult(null, null);
                    } else {
                        listener.onResult(msg, null);
                    }
                }
                return;
            }
            default:
                ((CallbackHandler) this.target).onResult(code, msg);
        }

    }

    /**
     * Entries are appended, never replaced. Registering the same name twice under one key keeps
     * both, and unregisterHandler then removes only the later one. The key must be non-null,
     * because ConcurrentHashMap rejects null keys.
     */
    public void registerHandler(String handlerName, String key, int priority, HandlerInvoker invoker) {
        if ((this.target) == null) {
            this.target = new ConcurrentHashMap<>();
        }

        List<HandlerEntry> handlers = null;
        if (((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).containsKey(key)) {
            handlers = ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).get(key);
            if (handlers == null) {
                handlers = new ArrayList<>();
            }

        } else {
            handlers = new ArrayList<>();
        }

        HandlerEntry handler = new HandlerEntry();
        handler.name = handlerName;
        handler.priority = priority;
        handler.invoker = invoker;
        // Storing the list back with put is what makes a newly created list reachable; for an
        // existing list it puts the same object again.
        handlers.add(handler);
        ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).put(key, handlers);
    }

    /**
     * Shorthand that registers under the empty key with priority 0.
     */
    public void registerHandler(String handlerName, HandlerInvoker invoker) {
        this.registerHandler(handlerName, "", 0, invoker);
    }

    /**
     * Removes at most one entry per key, the last one added with that name, and drops any key
     * whose list becomes empty. Keys can be removed during the loop because ConcurrentHashMap's
     * key set iterator is weakly consistent and throws no ConcurrentModificationException.
     */
    public void unregisterHandler(String handlerName) {
        if (this.target == null) return;
        for (String key : ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).keySet()) {
            List<HandlerEntry> handlers = ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).get(key);
            if (!ListUtils.isNotEmpty(handlers)) {
                continue;
            }
            for (int i = handlers.size() - 1; i >= 0; i--) {
                if (handlers.get(i).name.equals(handlerName)) {
                    handlers.remove(i);
                    break;
                }
            }

            if (!ListUtils.isEmpty(handlers)) {
                ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).put(key, handlers);
            } else {
                ((ConcurrentHashMap<String, List<HandlerEntry>>) this.target).remove(key);
            }

        }

    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            // Channel-info reply: the entity is merged with the stored copy of the channel and
            // saved.
            case 0: {
                ChannelInfoEntity entity = (ChannelInfoEntity) result;
                ChannelInfoEntity.ChannelIDEntity channelIDEntity = entity.channel;
                WKChannel channel =
                        new WKChannel(channelIDEntity.channel_id, channelIDEntity.channel_type);
                ChannelManager channelManager =
                        WKIM.getInstance().getChannelManager();
                ChannelInfoEntity.ChannelIDEntity channelID = entity.channel;

                HashMap localExtra = null;
                boolean statusChange = false;
                // A stored copy with a non-empty channelID keeps its avatarCacheKey and localExtra
                // across the update. A difference in follow or status against the reply sets
                // statusChange.
                WKChannel localChannel =
                        channelManager.getChannel(channelID.channel_id, channelID.channel_type);
                if (localChannel != null && !TextUtils.isEmpty(localChannel.channelID)) {
                    channel.avatarCacheKey = localChannel.avatarCacheKey;
                    // localExtra is the same map object as the stored channel's, so the puts below
                    // change it in place.
                    localExtra = localChannel.localExtra;
                    if (!(localChannel.follow == entity.follow) || !(localChannel.status == entity.status)) {
                        statusChange = true;
                    }
                }

                if (localExtra == null) {
                    // With no usable stored copy the channel starts with an empty extra map and
                    // statusChange stays false, so a first fetch never triggers a contacts
                    // refresh.
                    localExtra = new HashMap<>();
                }

                channel.channelName = entity.name;
                channel.avatar = entity.logo;
                channel.channelRemark = entity.remark;
                channel.status = entity.status;
                channel.online = entity.online;
                channel.lastOffline = entity.last_offline;
                channel.receipt = entity.receipt;
                channel.robot = entity.robot;
                channel.category = entity.category;
                channel.top = entity.stick;
                channel.mute = entity.mute;
                channel.showNick = entity.show_nick;
                channel.follow = entity.follow;
                channel.save = entity.save;
                channel.forbidden = entity.forbidden;
                channel.invite = entity.invite;
                channel.flame = entity.flame;
                channel.flameSecond = entity.flame_second;
                channel.deviceFlag = entity.device_flag;

                // Parent fields are set only when the reply names a parent channel; otherwise they
                // keep WKChannel's defaults.
                if (entity.parent_channel != null) {
                    channel.parentChannelID =
                            entity.parent_channel.channel_id;
                    channel.parentChannelType =
                            entity.parent_channel.channel_type;
                }

                channel.remoteExtraMap =
                        (HashMap) entity.extra;

                // These three reply fields overwrite any earlier values under the same keys, while
                // other local keys survive.
                localExtra.put("be_deleted", entity.be_deleted);
                localExtra.put("be_blacklist", entity.be_blacklist);
                localExtra.put("notice", entity.notice);
                channel.localExtra = localExtra;
                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                WKIM.getInstance().getChannelManager().syncRobots(channel);
                // The contacts refresh fires only when follow or status changed for a channel that
                // was already stored.
                if (statusChange) {
                    EventDispatcher.instance.dispatch(null, "refresh_contacts");
                }
                ChannelInfoCallback cb = (ChannelInfoCallback) this.target;
                // A null callback skips the reply. Otherwise the entity goes to UiUtils.post
                // wrapped in a ChannelInfoReplyTask.
                if (cb != null)
                    UiUtils.post(new androidx.media3.ui.ChannelInfoReplyTask(cb, entity, 1));
                return;
            }
            case 3: {
                Bundle bundle = (Bundle) result;
                AppUtils.getSerializableIntMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
                return;
            }
            // Sync page reply: each message is converted, those of type 99 are stored as commands,
            // and the highest seq is tracked in the syncer held in target.
            case 16: {
                List msgs = (List) result;
                // 同步消息回复
                CmdStore cmdManager = CmdHolder.manager;
                MsgSyncer syncer = (MsgSyncer) this.target;
                if (ListUtils.isNotEmpty(msgs)) {
                    ArrayList<SyncCmd> cmds = new ArrayList<>();
                    for (int i = 0, size = msgs.size(); i < size; i++) {
                        SyncMsg msg = (SyncMsg) msgs.get(i);
                        WKMsg wkMsg = new WKMsg();
                        WKSyncMsg syncMsg = new WKSyncMsg();
                        // Each synced message gets status 1 and a field-by-field copy. Its content
                        // is the payload serialized back into a JSON string.
                        wkMsg.status = 1;
                        wkMsg.messageID = msg.message_id;
                        wkMsg.messageSeq = msg.message_seq;
                        wkMsg.clientMsgNO = msg.client_msg_no;
                        wkMsg.fromUID = msg.from_uid;
                        wkMsg.channelID = msg.channel_id;
                        wkMsg.channelType = msg.channel_type;
                        wkMsg.voiceStatus = msg.voice_status;
                        wkMsg.timestamp = msg.timestamp;
                        wkMsg.isDeleted = msg.is_delete;
                        WKMsgExtra remoteExtra = wkMsg.remoteExtra;
                        remoteExtra.unreadCount = msg.unread_count;
                        remoteExtra.readedCount = msg.readed_count;
                        remoteExtra.extraVersion = msg.extra_version;
                        Map payload = msg.payload;
                        if (payload != null) {
                            wkMsg.content = JSON.toJSONString(payload);
                        }
                        Map typePayload = msg.payload;
                        if (typePayload != null && typePayload.containsKey("type")) {
                            Object type = msg.payload.get("type");
                            if (type != null) {
                                wkMsg.type = (Integer) type;
                            }
                        }
                        syncMsg.wkMsg = wkMsg;
                        SyncMsgHeader header = msg.header;
                        syncMsg.red_dot = header.red_dot;
                        syncMsg.sync_once = header.sync_once;
                        syncMsg.no_persist = header.no_persist;
                        SyncCmd model = new SyncCmd();
                        // Only type 99 messages become SyncCmd rows; the others only feed
                        // maxMessageSeq.
                        if (wkMsg.type == 99) {
                            model.clientMsgNo = wkMsg.clientMsgNO;
                            model.createdAt = wkMsg.createdAt;
                            model.messageId = wkMsg.messageID;
                            model.messageSeq = wkMsg.messageSeq;
                            model.timestamp = wkMsg.timestamp;
                            try {
                                // A JSONException from content that is not valid JSON is ignored.
                                // The command is still added, with only the copied ids and any
                                // fields read before the failure.
                                JSONObject jsonObject = new JSONObject(syncMsg.wkMsg.content);
                                if (jsonObject.has("cmd"))
                                    model.cmd = jsonObject.optString("cmd");
                                if (jsonObject.has("sign"))
                                    model.sign = jsonObject.optString("sign");
                                if (jsonObject.has("param")) {
                                    JSONObject paramJson = jsonObject.optJSONObject("param");
                                    if (paramJson != null) {
                                        // Missing channel fields in param are filled from the
                                        // message: channel_id only when the message has one,
                                        // channel_type always. For content {"cmd":"x","param":{}}
                                        // on channel "c1" of type 2, param becomes
                                        // {"channel_id":"c1","channel_type":2}.
                                        if (!paramJson.has("channel_id") && !TextUtils.isEmpty(syncMsg.wkMsg.channelID))
                                            paramJson.put("channel_id", syncMsg.wkMsg.channelID);
                                        if (!paramJson.has("channel_type"))
                                            paramJson.put("channel_type", syncMsg.wkMsg.channelType);
                                        model.param = paramJson.toString();
                                    }
                                }
                            } catch (JSONException ignored) {

                            }
                            cmds.add(model);
                        }

                        // Every message raises maxMessageSeq, whether or not it is a command. With
                        // seqs 5, 9 and 7 and a current maximum of 6, it ends at 9.
                        int messageSeq = syncMsg.wkMsg.messageSeq;
                        if (messageSeq > syncer.maxMessageSeq) {
                            syncer.maxMessageSeq = messageSeq;
                        }

                    }


                    // 保存cmd
                    if (!ListUtils.isEmpty(cmds)) {
                        try {
                            ArrayList<SyncCmd> results = new ArrayList<>();
                            ArrayList<ContentValues> values = new ArrayList<>();
                            ArrayList<String> clientMsgNos = new ArrayList<>();
                            ArrayList<String> messageIds = new ArrayList<>();
                            for (int i = 0; i < cmds.size(); i++) {
                                clientMsgNos.add(cmds.get(i).clientMsgNo);
                                messageIds.add(cmds.get(i).messageId);
                            }
                            // Stored commands are looked up by clientMsgNo and by messageId, and
                            // both result sets are merged into one list.
                            results.addAll(CmdStore.queryWithClientMsgNos(clientMsgNos));
                            results.addAll(CmdStore.queryWithMessageIds(messageIds));
                            boolean isHaveSync = ListUtils.isNotEmpty(results);
                            for (int i = 0; i < cmds.size(); i++) {
                                boolean isExist = false;
                                if (isHaveSync) {
                                    for (SyncCmd syncCmd : results) {
                                        // A command is skipped when any stored row matches it on
                                        // either id. For example, a stored row with clientMsgNo
                                        // "a" blocks a new command with clientMsgNo "a" even
                                        // though its messageId differs.
                                        if (syncCmd.clientMsgNo.equals(cmds.get(i).clientMsgNo) || syncCmd.messageId.equals(cmds.get(i).messageId)) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isExist) {
                                    values.add(CmdStore.toContentValues(cmds.get(i)));
                                }
                            }
                            ((SQLiteDatabase) AppContextHolder.instance.getDatabase().db).beginTransaction();
                            // All inserts share one transaction. If any step throws,
                            // setTransactionSuccessful is never reached and endTransaction rolls
                            // the batch back.
                            for (ContentValues contentValues : values) {
                                ((SQLiteDatabase) AppContextHolder.instance.getDatabase().db).insert("cmd", null, contentValues);
                            }
                            ((SQLiteDatabase) AppContextHolder.instance.getDatabase().db).setTransactionSuccessful();
                        } catch (Exception e) {
                            // The page's commands were not stored: its seq is not saved and the
                            // paging stops, so the next sync asks for them again.
                            return;
                        } finally {
                            // The check covers failures thrown before beginTransaction, when there
                            // is no transaction to end, or no user's store is open.
                            if (AppContextHolder.instance.getDatabase() != null && ((SQLiteDatabase) AppContextHolder.instance.getDatabase().db).inTransaction())
                                ((SQLiteDatabase) AppContextHolder.instance.getDatabase().db).endTransaction();
                        }
                    }

                    if (syncer.maxMessageSeq != 0)
                        MsgSyncer.saveSyncSeq(syncer);
                    // A non-empty page schedules its follow-up after 1000 ms. The empty branch
                    // calls cmdManager.runPending() directly instead.
                    UiUtils.postDelayed(1000L, new com.lorvevan.wukongim.db.ActionRunnable(this, 5));

                } else {
                    // An empty page schedules no delayed follow-up, so paging stops here once the
                    // seq reached so far is saved.
                    if (syncer.maxMessageSeq != 0)
                        MsgSyncer.saveSyncSeq(syncer);
                    cmdManager.runPending();
                }
                return;
            }
            case 17: {
                CommonResponse response = (CommonResponse) result;
                ResponseListener responseListener =
                        (ResponseListener) this.target;
                // The reply's status and msg go to the listener unchanged, the same pair the
                // failure path passes as code and msg.
                responseListener.onResponse(response.status, response.msg);
                return;
            }
            case 18: {
                Ipentity ipentity = (Ipentity) result;
                // tcp_addr is split on ':' into host and port, so "host:5100" gives "host" and
                // 5100. A null reply or an empty address calls no listener at all.
                if (ipentity != null && !TextUtils.isEmpty(ipentity.tcp_addr)) {
                    String[] arr = ipentity.tcp_addr.split(":");
                    CallbackHandler handler = (CallbackHandler) this.target;
                    ((IGetSocketIpAndPortListener) handler.target).onGetSocketIpAndPort(arr[0], Integer.parseInt(arr[1]));
                }
                return;
            }
            case 23: {
                boolean smsCodeUsable = false;
                // Only the factor with id "sms_code" decides. If the report has no such factor,
                // the SMS code is marked unusable.
                for (FactorCapability capability : ((CapabilityReport) result).getFactors()) {
                    if ("sms_code".equals(capability.getId())) {
                        smsCodeUsable = capability.getUsable();
                        break;
                    }
                }
                WKRegisterActivity.setSmsCodeUsable(((RegisterActivityRef) this.target).activity, smsCodeUsable);
                return;
            }
            case 24:
                // The app login reply: the logged-in user goes to the login listener.
                ((AuthListener) this.target).onUserInfo((UserInfoEntity) result);
                return;
            case 28: {
                List maps = (List) result;
                // The list goes to the listener with a null error. If listenerRef yields null, the
                // list is not delivered.
                ListResultListener listener = (ListResultListener) ((ListenerHolder) ((CallbackWrapper) this.target).target).listenerRef.get();
                if (listener != null) {
                    listener.onResult(null, maps);
                }
                return;
            }
            default: {
                CommonResponse response = (CommonResponse) result;
                CallbackHandler handler = (CallbackHandler) this.target;
                handler.onResult(response.status, response.msg);
            }
        }

    }

    /**
     * Both provider and factory access return target itself, whatever its type, without creating
     * anything.
     */
    @Override
    public Object get() {
        return this.target;
    }

    /**
     * The flag is ignored, and target stays null until it is set later, for example by
     * registerHandler on first use.
     */
    public CallbackDispatcher(int callbackKind, boolean skipTarget) {
        this.kind = callbackKind;
    }

    public CallbackDispatcher(Object target, int callbackKind) {
        this.kind = callbackKind;
        this.target = target;
    }

    /**
     * The group's overlay, not the group itself, is stored as target.
     */
    public CallbackDispatcher(ViewGroup group) {
        this.kind = 10;
        this.target = group.getOverlay();
    }

    /**
     * The model is not stored; only the callback is kept. Kind 0 routes replies to the
     * channel-info branches of onSuccess and onFail.
     */
    public CallbackDispatcher(AppCommonModel appCommonModel, ChannelInfoCallback cb) {
        this.kind = 0;
        this.target = cb;
    }

    public CallbackDispatcher(EmojiPanelView panelView, EmojiPanelView view) {
        this.kind = 1;
        this.target = panelView;
    }

    /**
     * Kind 14 gets an empty HashMap, and kind 25 gets a DelegatingAdapter over
     * GaloisFields.DEFAULT_FIELD for decodeData. Every other kind gets an empty ImmutableMap, the
     * type that resolveTypeVariable casts target to.
     */
    public CallbackDispatcher(int callbackKind) {
        this.kind = callbackKind;

        switch (callbackKind) {
            case 14:
                this.target = new HashMap<>();
                return;
            case 25:
                this.target = new DelegatingAdapter(GaloisFields.DEFAULT_FIELD, 4);
                return;
            default:
                this.target = ImmutableMap.of();
        }
    }
}
