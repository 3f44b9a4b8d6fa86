// Stand-in for the IM server: accepts connections, acknowledges messages and relays them over WKConnection's framed TCP protocol.
package imserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Listens on 127.0.0.1. A CONNECT with a uid and a token is accepted (reason 1) and answered with
 * the server's RSA public key; an empty uid or token is refused (reason 0) and closed. Each SEND
 * from an accepted client gets a SENDACK with a message id and the next seq of its channel; a
 * client msg no sent again gets its first acknowledgement again. PING gets PONG.
 * A sent message is relayed as RECV to the channel's other users: in a personal channel the
 * other user (who sees the sender's uid as the channel), in a group its members as groupMembers
 * names them. Each stays pending for its recipient until a RECVACK and is sent again on the
 * recipient's next connect. Each message taken is handed to store.
 */
public final class IMServer implements AutoCloseable {
    private final ServerSocket server;
    private final String publicKey;
    private final Map<String, AtomicInteger> channelSeqs = new ConcurrentHashMap<>();
    private final Map<String, String> acks = new ConcurrentHashMap<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    /** The payloads received, by client msg no. */
    public final Map<String, String> received = new ConcurrentHashMap<>();
    /** group no -> its members' uids (the app server's groups, or what a test tells). */
    public volatile Function<String, List<String>> groupMembers = groupNo -> Collections.emptyList();
    /** Where each message taken is handed on (the app server's store, or what a test tells). */
    public volatile MessageStore store = (messageId, seq, clientMsgNo, from, channelId, channelType, timestamp, payload) -> { };
    /** uid -> the connection of that user that is online now. */
    private final Map<String, DataOutputStream> online = new ConcurrentHashMap<>();
    /** uid -> RECV bodies not yet acknowledged by that user, by message id, oldest first. */
    private final Map<String, Map<String, String>> pending = new ConcurrentHashMap<>();

    public IMServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        Thread acceptor = new Thread(this::acceptLoop, "im-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String getPublicKey() {
        return publicKey;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread handler = new Thread(() -> serve(client), "im-client");
                handler.setDaemon(true);
                handler.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            if (in.readByte() != 1) {
                return;
            }
            String[] connect = read(in).split("\n", -1);
            boolean accepted = connect.length >= 2 && !connect[0].isEmpty() && !connect[1].isEmpty();
            write(out, 2, (accepted ? "1" : "0") + "\n" + (accepted ? publicKey : ""));
            if (!accepted) {
                return;
            }
            String uid = connect[0];
            online.put(uid, out);
            for (String recv : new ArrayList<>(pendingOf(uid).values())) {
                write(out, 7, recv);
            }
            try {
                while (true) {
                    byte type = in.readByte();
                    String body = read(in);
                    if (type == 3) {
                        write(out, 4, ack(uid, body.split("\n", 5)));
                    } else if (type == 8) {
                        pendingOf(uid).remove(body.split("\n", 2)[0]);
                    } else if (type == 5) {
                        write(out, 6, "");
                    }
                }
            } finally {
                online.remove(uid, out);
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private String ack(String from, String[] send) {
        String clientSeq = send[0];
        String clientMsgNo = send[1];
        String first = acks.computeIfAbsent(clientMsgNo, no -> {
            String payload = send.length > 4 ? send[4] : "";
            received.put(no, payload);
            // A personal channel is one conversation for both users, so it counts one seq.
            String channel = !send[3].equals("1") ? send[2]
                    : from.compareTo(send[2]) < 0 ? from + "+" + send[2] : send[2] + "+" + from;
            int seq = channelSeqs.computeIfAbsent(channel + "/" + send[3], k -> new AtomicInteger()).incrementAndGet();
            String messageId = "m" + messageIds.incrementAndGet();
            store.store(messageId, seq, no, from, send[2], Integer.parseInt(send[3]), System.currentTimeMillis() / 1000, payload);
            relay(from, send[2], send[3], messageId, seq, no, payload);
            return messageId + "\n" + seq;
        });
        return clientSeq + "\n" + clientMsgNo + "\n" + first + "\n1";
    }

    /** Hands the message to every other user of the channel, now when online, else on their next connect. */
    private void relay(String from, String channelId, String channelType, String messageId, int seq, String clientMsgNo,
                       String payload) {
        List<String> to = new ArrayList<>(channelType.equals("1") ? Collections.singletonList(channelId)
                : groupMembers.apply(channelId));
        to.remove(from);
        for (String uid : to) {
            String recv = messageId + "\n" + seq + "\n" + from + "\n" + (channelType.equals("1") ? from : channelId)
                    + "\n" + channelType + "\n" + System.currentTimeMillis() / 1000 + "\n" + clientMsgNo + "\n" + payload;
            pendingOf(uid).put(messageId, recv);
            DataOutputStream out = online.get(uid);
            if (out != null) {
                try {
                    write(out, 7, recv);
                } catch (IOException e) {
                    // Offline after all: it stays pending.
                }
            }
        }
    }

    /** A store of the messages taken: the channel as the sender named it, the payload as sent. */
    public interface MessageStore {
        void store(String messageId, int seq, String clientMsgNo, String from, String channelId, int channelType, long timestamp,
                   String payload);
    }

    private Map<String, String> pendingOf(String uid) {
        return pending.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static void write(DataOutputStream out, int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeByte(type);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    private static String read(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** Runs the server on the port given (0 picks a free one) until the process ends. */
    public static void main(String[] args) throws Exception {
        IMServer server = new IMServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("IM server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
