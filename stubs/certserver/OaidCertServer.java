package certserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's OAID cert server, which can't be had. It listens on loopback and, at PATH,
 * issues a cert naming the package asked for (the packageName parameter); a request without one is
 * refused with 400. The manifest's oaidCert setting points the app at it.
 */
public class OaidCertServer {
    public static final String PATH = "/oaid/cert";

    private final HttpServer server;

    private OaidCertServer(HttpServer server) {
        this.server = server;
    }

    public static OaidCertServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, OaidCertServer::issue);
        server.start();
        return new OaidCertServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void issue(HttpExchange exchange) throws IOException {
        String packageName = query(exchange.getRequestURI(), "packageName");
        String appId = query(exchange.getRequestURI(), "appId");
        int status = 400;
        String body = "packageName is required";
        if (packageName != null && !packageName.isEmpty()) {
            try {
                body = new JSONObject().put("packageName", packageName).put("appId", appId)
                        .put("issuedAt", System.currentTimeMillis()).toString();
                status = 200;
            } catch (JSONException e) {
                status = 500;
                body = e.getMessage();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String query(URI uri, String name) {
        String raw = uri.getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
