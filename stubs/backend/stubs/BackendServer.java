package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend: a small HTTP server on localhost, in memory, with its seeded
 * data read from stubs/backend/data.json. It serves the files it is given under /files/ (the
 * update package, images), takes the analytics reports under /analytics/ and answers the app's
 * requests under /api/COMMAND and the analysis server's under /analysis/COMMAND, each a JSON
 * object, in the shape the app parses (Api).
 * Run alone: see README.
 */
public class BackendServer {
    public static final File DATA_FILE = new File("stubs/backend/data.json");

    private final HttpServer server;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The names of the files asked for, in order. */
    public final List<String> fileRequests = new CopyOnWriteArrayList<>();

    public final AnalyticsCollector analytics;

    public final Accounts accounts;

    public final AppSettings settings;

    public final Wallet wallet;

    public final Bets bets;

    private final Map<String, Api.Command> api = new HashMap<>();

    private final Map<String, Api.Command> analysisApi = new HashMap<>();

    public BackendServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(DATA_FILE.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        analytics = new AnalyticsCollector(data.getAsJsonObject("analytics"));
        accounts = new Accounts(data.getAsJsonArray("users"));
        accounts.register(api);
        settings = new AppSettings(this, data);
        settings.register(api);
        wallet = new Wallet(this, data);
        wallet.register(api);
        bets = new Bets(accounts, data);
        bets.register(api);
        new Analysis(data).register(analysisApi);
        new Results(data).register(api);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/files/", this::serveFile);
        server.createContext("/analytics/", this::collect);
        server.createContext("/api/", exchange -> answer(exchange, api));
        server.createContext("/analysis/", exchange -> answer(exchange, analysisApi));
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

    byte[] file(String name) {
        return files.get(name);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        fileRequests.add(name);
        byte[] content = files.get(name);
        if (content == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, content);
        }
    }

    private void collect(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/analytics".length());
        JsonObject data;
        try {
            data = analytics.handle(path, JsonParser.parseString(readBody(exchange)).getAsJsonObject());
        } catch (RuntimeException e) {
            sendJson(exchange, Api.reply("9999", "bad request: " + e.getMessage()));
            return;
        }
        if (data == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        JsonObject reply = Api.reply("0000", "成功");
        reply.add("data", data);
        sendJson(exchange, reply);
    }

    private void answer(HttpExchange exchange, Map<String, Api.Command> commands) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Api.Command command = commands.get(path.substring(path.lastIndexOf('/') + 1));
        if (command == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        JsonObject reply;
        try {
            reply = command.run(JsonParser.parseString(readBody(exchange)).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = Api.reply("9999", "bad request: " + e);
        }
        sendJson(exchange, reply);
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream is = exchange.getRequestBody()) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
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
