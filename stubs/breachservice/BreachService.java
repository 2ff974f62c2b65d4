/*
 * Reads breaches.tsv once, when start is called, so later edits need a restart. Lines starting
 * with # or having fewer than five fields are skipped. An address matches a line only as one
 * whole, case-insensitive entry of its comma-separated list.
 */
package breachservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the breach service that EmailChecker1Activity asks (an outside server): a local HTTP
 * server over breaches.tsv (title, date, logo, addresses, HTML description; tab-separated).
 * GET /breaches/{address} answers a JSON array of the breaches that hold the address ([] for none),
 * GET /logos/{file} serves a logo. Run: java stubs/breachservice/BreachService.java [port] [dir]
 */
public class BreachService {

    public static HttpServer start(int port, File dir) throws IOException {
        List<String> lines = Files.readAllLines(new File(dir, "breaches.tsv").toPath(), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/breaches/", exchange -> {
            String address = exchange.getRequestURI().getPath().substring("/breaches/".length()).toLowerCase();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/logos/";
            StringBuilder json = new StringBuilder("[");
            for (String line : lines) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 5 || !Arrays.asList(f[3].toLowerCase().split(",")).contains(address)) {
                    continue;
                }
                json.append(json.length() > 1 ? "," : "").append("{\"title\":").append(quote(f[0]))
                        .append(",\"date\":").append(quote(f[1])).append(",\"iconUrl\":").append(quote(base + f[2]))
                        .append(",\"description\":").append(quote(f[4])).append('}');
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/logos/", exchange -> {
            File logo = new File(new File(dir, "logos"), new File(exchange.getRequestURI().getPath()).getName());
            if (logo.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(logo.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/breachservice");
        start(port, dir);
        System.out.println("Breach service stand-in on http://localhost:" + port + "/");
    }
}
