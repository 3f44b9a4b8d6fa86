package com.lorvevan.wukongim.message;

import app.click.MultiTask;
import app.click.ChannelUpdateTask;
import app.dispatch.MultiActionCallback;
import android.text.TextUtils;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.interfaces.IUploadAttacResultListener;
import com.lorvevan.wukongim.manager.BaseManager;
import com.lorvevan.wukongim.message.timer.HeartbeatManager;
import com.lorvevan.wukongim.message.timer.NetworkChecker;
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.utils.DispatchQueuePool;

import org.json.JSONException;
import org.json.JSONObject;

import event.EventDispatcher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The TCP connection to the IM server. Frames are a type byte, a 4-byte length and that many
 * bytes of UTF-8 text whose fields are separated by newlines:
 * CONNECT uid, token, device id; CONNACK reason (1 = accepted), server public key;
 * SEND client seq, client msg no, channel id, channel type, payload; SENDACK client seq,
 * client msg no, message id, message seq, reason (1 = accepted); RECV message id, message seq,
 * from uid, channel id, channel type, timestamp, client msg no, payload; RECVACK message id,
 * message seq; PING and PONG are empty.
 * Messages stay in the unacknowledged set until their SENDACK and are sent again on reconnect. A
 * received message is stored, counted unread in its conversation and acknowledged.
 */
public class WKConnection {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final byte CONNECT = 1;
    public static final byte CONNACK = 2;
    public static final byte SEND = 3;
    public static final byte SENDACK = 4;
    public static final byte PING = 5;
    public static final byte PONG = 6;
    public static final byte RECV = 7;
    public static final byte RECVACK = 8;

    private static final WKConnection INSTANCE = new WKConnection();

    private final DispatchQueuePool writer = new DispatchQueuePool("wk-send", 1);
    private final HeartbeatManager heartbeat = new HeartbeatManager(this, 60_000L);
    private final NetworkChecker networkChecker = new NetworkChecker(this, 5_000L);
    private final Map<Long, WKMsg> unacked = new ConcurrentHashMap<>();
    private volatile int status = DISCONNECTED;
    private Socket socket;
    private DataOutputStream out;

    public static WKConnection getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return status;
    }

    /** Asks for the server address and connects to it; does nothing while connecting or connected. */
    public void connect() {
        synchronized (this) {
            if (status != DISCONNECTED) {
                return;
            }
            status = CONNECTING;
        }
        WKIM.getInstance().getConnectionManager().getIpAndPort((ip, port) -> {
            if (TextUtils.isEmpty(ip)) {
                status = DISCONNECTED;
                return;
            }
            writer.execute(() -> open(ip, port));
        });
    }

    private void open(String ip, int port) {
        Socket opened = new Socket();
        try {
            opened.connect(new InetSocketAddress(ip, port), 10_000);
            DataOutputStream output = new DataOutputStream(opened.getOutputStream());
            DataInputStream in = new DataInputStream(opened.getInputStream());
            WKIM im = WKIM.getInstance();
            writeFrame(output, CONNECT, im.getUid() + "\n" + im.getToken() + "\n" + im.getDeviceId());
            if (in.readByte() != CONNACK) {
                throw new IOException("no CONNACK");
            }
            String[] ack = readBody(in).split("\n", 2);
            if (!"1".equals(ack[0])) {
                throw new IOException("connect refused");
            }
            if (ack.length > 1 && !ack[1].isEmpty()) {
                im.getCMDManager().setRSAPublicKey(ack[1]);
            }
            synchronized (this) {
                socket = opened;
                out = output;
                status = CONNECTED;
            }
            Thread reader = new Thread(() -> readLoop(opened, in), "wk-reader");
            reader.setDaemon(true);
            reader.start();
            heartbeat.start();
            networkChecker.start();
            im.getConnectionManager().connected();
            for (WKMsg msg : unacked.values()) {
                writeSend(msg);
            }
        } catch (IOException e) {
            closeQuietly(opened);
            status = DISCONNECTED;
        }
    }

    /** Closes the connection; messages still waiting for their acknowledgement are stored as failed. */
    public void disconnect() {
        for (WKMsg msg : unacked.values()) {
            MsgDbManager.updateStatus(msg.clientSeq, 2);
        }
        unacked.clear();
        heartbeat.stop();
        networkChecker.stop();
        Socket closing;
        synchronized (this) {
            closing = socket;
            socket = null;
            out = null;
            status = DISCONNECTED;
        }
        closeQuietly(closing);
    }

    /**
     * Sends a stored message. Media whose file is not uploaded yet goes to the app's uploader first;
     * {@link #continueAfterUpload} continues from its result.
     */
    public void sendMessage(WKMsg msg) {
        WKMessageContent content = msg.baseContentMsgModel;
        if (content instanceof WKMediaMessageContent && TextUtils.isEmpty(((WKMediaMessageContent) content).url)
                && !TextUtils.isEmpty(((WKMediaMessageContent) content).localPath)) {
            IUploadAttacResultListener listener = new MultiActionCallback(this, msg, 0);
            BaseManager.runOnMainThread(new MultiTask(WKIM.getInstance().getMsgManager(), 0, msg, listener));
            return;
        }
        unacked.put(msg.clientSeq, msg);
        if (status == CONNECTED) {
            writer.execute(() -> writeSend(msg));
        } else {
            connect();
        }
    }

    /** Continues sending msg after its upload: the uploaded content is stored and sent, a failure stored. */
    public static void continueAfterUpload(WKConnection connection, WKMsg msg, boolean isSuccess, WKMessageContent content) {
        if (!isSuccess || !(content instanceof WKMediaMessageContent)
                || TextUtils.isEmpty(((WKMediaMessageContent) content).url)) {
            msg.status = 2;
            MsgDbManager.updateStatus(msg.clientSeq, 2);
            BaseManager.runOnMainThread(new ChannelUpdateTask(WKIM.getInstance().getMsgManager(), msg, true, 0));
            return;
        }
        msg.baseContentMsgModel = content;
        msg.content = content.encodeMsg().toString();
        MsgDbManager.updateContent(msg.clientSeq, msg.content);
        connection.sendMessage(msg);
    }

    public void sendPing() {
        if (status == CONNECTED) {
            writer.execute(() -> write(PING, ""));
        }
    }

    private void writeSend(WKMsg msg) {
        write(SEND, msg.clientSeq + "\n" + msg.clientMsgNO + "\n" + msg.channelID + "\n" + msg.channelType
                + "\n" + payload(msg.content));
    }

    /** The content as the others receive it: the sender's local file paths (localPath, a video's coverLocalPath) stay here. */
    private static String payload(String content) {
        try {
            JSONObject json = new JSONObject(content);
            json.remove("localPath");
            json.remove("coverLocalPath");
            return json.toString();
        } catch (JSONException e) {
            return content;
        }
    }

    private void write(byte type, String body) {
        DataOutputStream output;
        Socket current;
        synchronized (this) {
            output = out;
            current = socket;
        }
        if (output == null) {
            return;
        }
        try {
            writeFrame(output, type, body);
        } catch (IOException e) {
            dropped(current);
        }
    }

    private void readLoop(Socket source, DataInputStream in) {
        try {
            while (true) {
                byte type = in.readByte();
                String body = readBody(in);
                if (type == SENDACK) {
                    onSendAck(body.split("\n", -1));
                } else if (type == RECV) {
                    onRecv(body.split("\n", 8));
                }
            }
        } catch (IOException | RuntimeException e) {
            dropped(source);
        }
    }

    private void onSendAck(String[] fields) {
        long clientSeq = Long.parseLong(fields[0]);
        int status = "1".equals(fields[4]) ? 1 : 2;
        unacked.remove(clientSeq);
        MsgDbManager.updateSendResult(clientSeq, fields[2], Integer.parseInt(fields[3]), status);
        WKMsg stored = MsgDbManager.getWithClientSeq(clientSeq);
        if (stored != null) {
            BaseManager.runOnMainThread(new ChannelUpdateTask(WKIM.getInstance().getMsgManager(), stored, true, 0));
        }
    }

    private void onRecv(String[] fields) {
        WKMsg msg = new WKMsg();
        msg.messageID = fields[0];
        msg.messageSeq = Integer.parseInt(fields[1]);
        msg.fromUID = fields[2];
        msg.channelID = fields[3];
        msg.channelType = Byte.parseByte(fields[4]);
        msg.timestamp = Long.parseLong(fields[5]);
        msg.clientMsgNO = fields[6];
        msg.content = fields[7];
        msg.status = 1;
        try {
            msg.type = new JSONObject(msg.content).optInt("type");
        } catch (JSONException ignored) {
            // A payload that is not JSON is stored with type 0.
        }
        msg.baseContentMsgModel = MsgDbManager.decodeContent(msg.type, msg.content);
        // A message whose acknowledgement was lost comes again: it is stored once, by the app's
        // handler of received messages.
        if (MsgDbManager.getWithClientMsgNO(msg.clientMsgNO) == null) {
            EventDispatcher.instance.dispatch(msg, "receive_msg");
        }
        write(RECVACK, msg.messageID + "\n" + msg.messageSeq);
    }

    /** The given socket broke: unless a newer one replaced it, the connection is down. */
    private void dropped(Socket broken) {
        synchronized (this) {
            if (socket != broken) {
                return;
            }
            socket = null;
            out = null;
            status = DISCONNECTED;
        }
        heartbeat.stop();
        closeQuietly(broken);
    }

    private static void writeFrame(DataOutputStream output, byte type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        synchronized (output) {
            output.writeByte(type);
            output.writeInt(bytes.length);
            output.write(bytes);
            output.flush();
        }
    }

    private static String readBody(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
