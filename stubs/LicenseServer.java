// Stand-in for the licence server, which can't be had here: a plain HTTP server on localhost that
// answers the three calls of LicenseClient and always refuses. It never answers ok.
// Start: java stubs/LicenseServer.java PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public class LicenseServer {
    private static final Set<String> CALLS = Set.of(
            "GET /api/client/bootstrap", "POST /api/client/activate", "POST /api/client/heartbeat");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", LicenseServer::handle);
        server.start();
        System.out.println("licence stand-in on http://localhost:" + args[0]);
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        ex.getRequestBody().readAllBytes();
        boolean known = CALLS.contains(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        byte[] body = (known ? "{\"ok\":false,\"error\":\"license_invalid\"}" : "{\"ok\":false,\"error\":\"not_found\"}")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
