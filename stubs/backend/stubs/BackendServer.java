package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a small HTTP server on localhost, in memory. It serves the
 * files it is given under /files/ (the update package, images).
 * Run alone: see README.
 */
public class BackendServer {

    private final HttpServer server;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/files/", this::serveFile);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of a path on this server, such as "/files/app.apk". */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Serves content at /files/name and returns its address. */
    public String putFile(String name, byte[] content) {
        files.put(name, content);
        return url("/files/" + name);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] content = files.get(name);
        if (content == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, content);
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Arguments: the port (default 8080), then files to serve under /files/. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port);
        for (int i = 1; i < args.length; i++) {
            File file = new File(args[i]);
            backend.putFile(file.getName(), Files.readAllBytes(file.toPath()));
        }
        backend.start();
        System.out.println("backend stand-in on " + backend.url("/"));
    }
}
