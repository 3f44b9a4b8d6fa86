package com.chat.uikit.message;

import com.chat.uikit.enity.Device;
import com.chat.uikit.enity.ProhibitWord;
import com.chat.uikit.enity.WKSyncReminder;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The sync endpoints the app calls once the IM connection is made.
 */
public interface MsgService {
    /** The offline command messages after max_message_seq, at most limit of them. */
    @POST("message/sync")
    Observable<List<SyncMsg>> syncCmd(@Body Map<String, Object> body);

    /** The user's reminders (such as @-mentions) newer than version. */
    @POST("message/reminder/sync")
    Observable<List<WKSyncReminder>> syncReminders(@Body Map<String, Object> body);

    /** Registers this device (device_id, device_name, device_model) and gives its server record. */
    @POST("user/device")
    Observable<Device> registerDevice(@Body Map<String, Object> body);

    /** The user's conversations, each with its unread count and last message (recents). */
    @POST("conversation/sync")
    Observable<List<SyncConversation>> syncConversations(@Body Map<String, Object> body);

    /** The channel's messages before end_message_seq, the last limit of them, oldest first. */
    @POST("message/channel/sync")
    Observable<List<SyncMsg>> syncChannelMsgs(@Body Map<String, Object> body);

    @GET("message/prohibit_words/sync")
    Observable<List<ProhibitWord>> syncProhibitWords();
}
