// Stand-in for the update service: answers every request on 127.0.0.1:<port> with <version> as plain text.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateService {
    public static void main(String[] args) throws IOException {
        byte[] version = args[1].getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, version.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(version);
            }
        });
        server.start();
    }
}
