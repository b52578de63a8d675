// Stand-in for the game's statistics server that SCStatistics posts to: an HTTP server on the
// loopback address that answers 200 to every request and prints each body it got.
// Run alone: java -cp target/classes statsserver.StatisticsServer [port]
package statsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class StatisticsServer {
    /** Every body received, in order. */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private final HttpServer server;

    public StatisticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String text = body.toString(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            System.out.println("statistics server got: " + text);
            received.add(text);
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/statistics";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StatisticsServer server = new StatisticsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("statistics server on " + server.url());
    }
}
