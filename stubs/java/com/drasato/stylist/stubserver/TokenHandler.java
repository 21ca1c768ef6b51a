// Part of the local stand-in for the app's servers (see StubServer); not the real servers.
package com.drasato.stylist.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's token server (POST /token): not the real service. It takes the App
 * Check token the app posts as {"token": "..."} and answers {"access": "..."} with a new access
 * token, which it remembers so the other routes can check the bearer. An empty or missing App
 * Check token gets 401.
 */
final class TokenHandler implements HttpHandler {
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    static boolean isIssued(String token) {
        return !token.isEmpty() && issued.contains(token);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "{\"detail\":\"POST only\"}");
                return;
            }
            String appCheck = "";
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                if (json.has("token") && !json.get("token").isJsonNull()) appCheck = json.get("token").getAsString();
            } catch (RuntimeException e) {
                send(ex, 400, "{\"detail\":\"body is not {\\\"token\\\": ...}\"}");
                return;
            }
            if (appCheck.isEmpty()) {
                send(ex, 401, "{\"detail\":\"no App Check token\"}");
                return;
            }
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            StringBuilder access = new StringBuilder();
            for (byte b : bytes) access.append(String.format("%02x", b));
            issued.add(access.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("access", access.toString());
            send(ex, 200, answer.toString());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
