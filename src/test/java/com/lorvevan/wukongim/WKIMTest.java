/*
 * Exercises the WKIM singleton's channel, member, message and database helpers directly, after
 * initialising it as user u1 before each test. Two tests start a local IMServer on a free port and
 * point the connection manager at it. They then poll on real time, because the connection runs on
 * its own thread; tearDown disconnects and closes that server. The store tests save rows through
 * the managers and check what is read back, including how order sequences and per-day groups are
 * derived.
 */
package com.lorvevan.wukongim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKSendOptions;
import com.lorvevan.wukongim.message.WKConnection;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import imserver.IMServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WKIMTest {
    /**
     * Every test works on the same process-wide instance, and setUp re-initialises it.
     */
    private final WKIM im = WKIM.getInstance();
    private IMServer server;

    @Before
    public void setUp() {
        // Each test starts from an init as u1 with token1; the refused-connection test re-inits
        // with an empty token.
        im.init(RuntimeEnvironment.getApplication(), "u1", "token1");
    }

    @After
    public void tearDown() throws Exception {
        im.getConnectionManager().disconnect();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void savedChannelReadsBackAndRefreshes() {
        List<WKChannel> refreshed = new ArrayList<>();
        im.getChannelManager().addOnRefreshChannelInfo("test", (channel, isEnd) -> refreshed.add(channel));
        WKChannel channel = new WKChannel("g1", (byte) 2);
        channel.channelName = "Group";
        channel.forbidden = 1;
        im.getChannelManager().saveOrUpdateChannel(channel);
        im.getChannelManager().updateName("g1", (byte) 2, "Renamed");

        WKChannel stored = im.getChannelManager().getChannel("g1", (byte) 2);
        assertEquals("Renamed", stored.channelName);
        assertEquals(1, stored.forbidden);
        // The refresh listener fires once for the save and once for the rename, so it sees two
        // channels, the last already renamed.
        assertEquals(2, refreshed.size());
        assertEquals("Renamed", refreshed.get(1).channelName);
    }

    @Test
    public void removedMembersGoToRemoveListenerAndLeaveTheCount() {
        List<Object> removed = new ArrayList<>();
        im.getChannelMembersManager().addOnRemoveChannelMemberListener("test", removed::addAll);
        im.getChannelMembersManager().saveOrUpdateChannelMembers(Arrays.asList(member("a", 0), member("b", 0)));
        assertEquals(2, im.getChannelMembersManager().getMemberCount("g1", (byte) 2));
        assertTrue(removed.isEmpty());

        // Saving b again with isDeleted 1 reports b to the remove listener and drops it from the
        // count and member list, leaving only a.
        im.getChannelMembersManager().saveOrUpdateChannelMembers(Arrays.asList(member("b", 1)));
        assertEquals(1, removed.size());
        assertEquals("b", ((WKChannelMember) removed.get(0)).memberUID);
        assertEquals(1, im.getChannelMembersManager().getMemberCount("g1", (byte) 2));
        assertEquals("a", im.getChannelMembersManager().getMembers("g1", (byte) 2).get(0).memberUID);
    }

    @Test
    public void sentTextIsStoredAndAcknowledged() throws Exception {
        // Port 0 lets the server take a free port, which the IP listener then hands to the
        // connection manager.
        server = new IMServer(0);
        im.getConnectionManager().addOnGetIpAndPortListener(
                listener -> listener.onGetSocketIpAndPort("127.0.0.1", server.getPort()));
        List<WKMsg> refreshed = new ArrayList<>();
        im.getMsgManager().addOnRefreshMsgListener("test", (msg, isEnd) -> refreshed.add(msg));

        im.getMsgManager().sendWithOptions(new WKTextContent("hello"), new WKChannel("u2", (byte) 1), new WKSendOptions());
        // The first refresh arrives during sendWithOptions, with status 0 before any
        // acknowledgement.
        WKMsg sent = refreshed.get(0);
        assertEquals(0, sent.status);
        assertEquals("hello", ((WKTextContent) im.getMsgManager().getWithClientMsgNO(sent.clientMsgNO)
                .baseContentMsgModel).content);

        WKMsg stored = null;
        // Polls the store every 25 ms, up to 200 times (about 5 seconds), until the message's
        // status leaves 0.
        for (int i = 0; i < 200 && (stored == null || stored.status == 0); i++) {
            Thread.sleep(25);
            stored = im.getMsgManager().getWithClientMsgNO(sent.clientMsgNO);
        }
        assertEquals(1, stored.status);
        assertEquals(1, stored.messageSeq);
        // The acked messageSeq 1 gives orderSeq 1000, the sequence times 1000, as the store test
        // also shows.
        assertEquals(1000L, stored.orderSeq);
        assertNotNull(im.getMsgManager().getWithMessageID(stored.messageID));
        assertTrue(server.received.get(sent.clientMsgNO).contains("hello"));
        // The client holds the same RSA public key as the server after connecting.
        assertEquals(server.getPublicKey(), im.getCMDManager().getRSAPublicKey());
        // The connection thread posts the refresh after it stores the ack: wait for the post.
        for (int i = 0; i < 200 && refreshed.get(refreshed.size() - 1).status != 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, refreshed.get(refreshed.size() - 1).status);
    }

    @Test
    public void refusedConnectionLeavesMessageUnsent() throws Exception {
        server = new IMServer(0);
        im.init(RuntimeEnvironment.getApplication(), "u1", "");
        im.getConnectionManager().addOnGetIpAndPortListener(
                listener -> listener.onGetSocketIpAndPort("127.0.0.1", server.getPort()));
        im.getMsgManager().sendWithOptions(new WKTextContent("x"), new WKChannel("u2", (byte) 1), new WKSendOptions());
        // Waits up to about 5 seconds for the connection to settle at DISCONNECTED; nothing may
        // reach the server.
        for (int i = 0; i < 200 && WKConnection.getInstance().getStatus() != WKConnection.DISCONNECTED; i++) {
            Thread.sleep(25);
        }
        assertEquals(WKConnection.DISCONNECTED, WKConnection.getInstance().getStatus());
        assertTrue(server.received.isEmpty());
        assertEquals("", im.getCMDManager().getRSAPublicKey());
    }

    @Test
    public void orderSeqAndGroupsByDateComeFromTheStore() {
        long day1 = 1_700_049_600L; // 2023-11-15 12:00 UTC
        long day2 = day1 + 86_400L;
        store(5, day1, 0);
        store(6, day1, 0);
        store(7, day2, 0);
        store(8, day2, 1);
        WKMsg unsent = store(0, day2, 0);

        // Messages 5 to 8 get orderSeq 5000 to 8000. The unsent one, with messageSeq 0, gets the
        // channel's highest orderSeq plus one: 8000 + 1 = 8001.
        assertEquals(8001L, unsent.orderSeq);
        assertEquals(6000L, im.getMsgManager().getMessageOrderSeq(6, "g1", (byte) 2));
        // A sequence with no stored message still maps to the sequence times 1000, so 9 gives
        // 9000.
        assertEquals(9000L, im.getMsgManager().getMessageOrderSeq(9, "g1", (byte) 2));

        // Groups come out one per day, in date order, and each group's orderSeq is its lowest:
        // 5000 and 7000. The second day holds messages 7, 8 (deleted) and the unsent one, yet
        // counts two.
        List<WKMessageGroupByDate> groups = im.getMsgManager().getMessageGroupByDateWithChannel("g1", (byte) 2);
        assertEquals(2, groups.size());
        assertEquals("2023-11-15", groups.get(0).date);
        assertEquals(2, groups.get(0).count);
        assertEquals(5000L, groups.get(0).orderSeq);
        assertEquals("2023-11-16", groups.get(1).date);
        assertEquals(2, groups.get(1).count);
        assertEquals(7000L, groups.get(1).orderSeq);
    }

    @Test
    public void queryRowsAndFailuresReachTheCallbackOnTheMainThread() {
        im.getChannelManager().saveOrUpdateChannel(new WKChannel("u2", (byte) 1));
        List<Object> results = new ArrayList<>();
        WKDBHelper.QueryCallback callback = new WKDBHelper.QueryCallback() {
            @Override
            public void onResult(List<ContentValues> rows) {
                results.add(rows.get(0).getAsString("channel_id"));
            }

            @Override
            public void onFail(Exception e) {
                results.add(e);
            }
        };
        WKDBHelper.runQuery(WKDBHelper.getInstance(), "channel", "channel_type=?", new String[]{"1"}, null, callback);
        WKDBHelper.runQuery(WKDBHelper.getInstance(), "no_such_table", null, null, null, callback);
        // runQuery delivers nothing synchronously; both results wait on the main looper.
        assertTrue(results.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u2", results.get(0));
        // Results arrive in call order: the row's channel_id first, then the missing table's
        // SQLiteException.
        assertTrue(results.get(1) instanceof SQLiteException);
    }

    private WKMsg store(int messageSeq, long timestamp, int isDeleted) {
        WKMsg msg = new WKMsg();
        // Sequence and timestamp together keep each stored message's client number distinct.
        msg.clientMsgNO = "c" + messageSeq + "-" + timestamp;
        msg.channelID = "g1";
        msg.channelType = 2;
        msg.messageSeq = messageSeq;
        msg.timestamp = timestamp;
        msg.isDeleted = isDeleted;
        msg.type = 1;
        msg.content = new WKTextContent("m" + messageSeq).encodeMsg().toString();
        im.getMsgManager().saveAndUpdateConversationMsg(msg, true);
        return msg;
    }

    private static WKChannelMember member(String uid, int isDeleted) {
        WKChannelMember member = new WKChannelMember();
        member.channelID = "g1";
        member.channelType = 2;
        member.memberUID = uid;
        member.isDeleted = isDeleted;
        return member;
    }
}
