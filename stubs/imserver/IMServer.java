// Stand-in for the IM server: accepts connections and acknowledges messages over WKConnection's framed TCP protocol.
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
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on 127.0.0.1. A CONNECT with a uid and a token is accepted (reason 1) and answered with
 * the server's RSA public key; an empty uid or token is refused (reason 0) and closed. Each SEND
 * from an accepted client gets a SENDACK with a message id and the next seq of its channel; a
 * client msg no sent again gets its first acknowledgement again. PING gets PONG.
 */
public final class IMServer implements AutoCloseable {
    private final ServerSocket server;
    private final String publicKey;
    private final Map<String, AtomicInteger> channelSeqs = new ConcurrentHashMap<>();
    private final Map<String, String> acks = new ConcurrentHashMap<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    /** The payloads received, by client msg no. */
    public final Map<String, String> received = new ConcurrentHashMap<>();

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
            while (true) {
                byte type = in.readByte();
                String body = read(in);
                if (type == 3) {
                    write(out, 4, ack(body.split("\n", 5)));
                } else if (type == 5) {
                    write(out, 6, "");
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private String ack(String[] send) {
        String clientSeq = send[0];
        String clientMsgNo = send[1];
        String first = acks.computeIfAbsent(clientMsgNo, no -> {
            received.put(no, send.length > 4 ? send[4] : "");
            int seq = channelSeqs.computeIfAbsent(send[2] + "/" + send[3], k -> new AtomicInteger()).incrementAndGet();
            return "m" + messageIds.incrementAndGet() + "\n" + seq;
        });
        return clientSeq + "\n" + clientMsgNo + "\n" + first + "\n1";
    }

    private static void write(DataOutputStream out, int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.writeByte(type);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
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
