/*
 * Stand-in for the app's sign-in API (the real service is not rebuilt here). A small JDK HTTP
 * server on 127.0.0.1 that answers the three calls LoginActivity makes:
 *   POST /api/user/password/login {account, password}
 *   GET  /api/user/sms?countryCode=&scene=&tel=   (prints the code it "sends" on this console)
 *   POST /api/user/verify/login   {account, verficationCode}
 * A login that succeeds answers {"status":2000,"data":{"token":"<new random token>"}}; any
 * other answers a non-2000 status.
 *
 * Run: java stubs/ApiServer.java PORT ACCOUNTS_FILE
 * ACCOUNTS_FILE has one "account password" a line, the account as the app sends it, e.g.
 * "+8613800138000 secret" or "a@b.com secret".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts.length == 2) {
                passwords.put(parts[0], parts[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/user/password/login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String account = field(body, "account");
            String password = field(body, "password");
            boolean ok = account != null && password != null && password.equals(passwords.get(account));
            answerLogin(exchange, ok);
        });
        server.createContext("/api/user/sms", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String account = query.getOrDefault("countryCode", "") + query.getOrDefault("tel", "");
            String code = String.format("%05d", random.nextInt(100000));
            codes.put(account, code);
            System.out.println("SMS code for " + account + ": " + code);
            answer(exchange, "{\"status\":2000,\"data\":null}");
        });
        server.createContext("/api/user/verify/login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String account = field(body, "account");
            String code = field(body, "verficationCode");
            answerLogin(exchange, account != null && code != null && code.equals(codes.get(account)));
        });
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/api with " + passwords.size() + " accounts");
    }

    private static void answerLogin(HttpExchange exchange, boolean ok) throws IOException {
        if (ok) {
            byte[] token = new byte[16];
            random.nextBytes(token);
            StringBuilder hex = new StringBuilder();
            for (byte b : token) {
                hex.append(String.format("%02x", b));
            }
            answer(exchange, "{\"status\":2000,\"data\":{\"token\":\"" + hex + "\"}}");
        } else {
            answer(exchange, "{\"status\":4001,\"message\":\"wrong account, password or code\"}");
        }
    }

    /** The string value of a top-level JSON field, or null; enough for the app's flat bodies. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\") : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return result;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
