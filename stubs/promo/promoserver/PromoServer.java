/*
 * Stand-in for the promo server (sdk.promo-host.example), which cannot be reached here. It answers
 * the POST to /sdk/Web-services/Displayrecord.php with the JSON data file beside it
 * (stubs/promo/displayrecord.json). The app keeps its URL and reaches this server as its HTTP
 * proxy: start it, then set http.proxyHost=127.0.0.1 and http.proxyPort to its port.
 *
 * Run alone: java stubs/promo/promoserver/PromoServer.java [port] [data file]
 */
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class PromoServer {
    public static final String PATH = "/sdk/Web-services/Displayrecord.php";

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free one (see getAddress()).
     */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = Files.readAllBytes(data);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/promo/displayrecord.json");
        HttpServer server = start(port, data);
        System.out.println("Promo stand-in serving " + data + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
