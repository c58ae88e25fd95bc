// Stand-in for the score server, which can't be had: a small HTTP server that answers every
// request (GET or POST) from a data folder. Where one address serves several answers, the request
// picks one: for each parameter of the query string, then of a form-encoded POST body, in their
// order, it answers the file <dataDir>/<Host without port>/<path>@<name>=<value> where one exists;
// else <dataDir>/<Host without port>/<path>; else 404. Point the app's host names at it with
// -Djdk.net.hosts.file=stubs/hosts.
// Run: java stubs/server/ScoreServer.java <dataDir> [port] [address]   (port 80 and 127.0.0.1 by default);
// the tests and the start run it in their own JVM through start(...).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ScoreServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java ScoreServer.java <dataDir> [port]");
            System.exit(2);
        }
        start(Paths.get(args[0]), args.length > 2 ? args[2] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 80);
    }

    public static HttpServer start(Path dataDir, String address, int port) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.createContext("/", ex -> answer(ex, root));
        server.start();
        System.out.println("ScoreServer: serving " + root + " on " + address + ":" + port);
        return server;
    }

    static void answer(HttpExchange ex, Path root) throws IOException {
        byte[] posted = ex.getRequestBody().readAllBytes();
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        String params = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params += "&" + new String(posted, StandardCharsets.UTF_8);
        }
        Path file = root.resolve(host + "/" + path).normalize();
        for (String param : params.split("&")) {
            String[] nameValue = param.split("=", 2);
            if (nameValue.length < 2) continue;
            Path picked = root.resolve(host + "/" + path + "@" + URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8)
                    + "=" + URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8)).normalize();
            if (picked.startsWith(root) && Files.isRegularFile(picked)) {
                file = picked;
                break;
            }
        }
        boolean found = !host.isEmpty() && file.startsWith(root) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : ("no data for " + host + path).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", found ? contentType(file.toString()) : "text/plain; charset=utf-8");
        System.out.println(ex.getRequestMethod() + " " + host + path + " -> " + (found ? 200 + " " + file.getFileName() : 404));
        ex.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".htm") || n.endsWith(".html")) return "text/html; charset=utf-8";
        return "text/plain; charset=utf-8";
    }
}
