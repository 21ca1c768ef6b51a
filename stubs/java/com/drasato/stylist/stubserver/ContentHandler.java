// Part of the local stand-in for the app's servers (see StubServer); not the real servers.
package com.drasato.stylist.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's content host (GET /content/...): not the real CDN. It serves the files
 * of a content folder (config.json, preview/typePreview/*, preview/stylePreview/*) and answers
 * md5.json with {"relative/path": "md5 hex", ...} computed from that folder as it is now, so an
 * edited file shows up as a change.
 */
final class ContentHandler implements HttpHandler {
    private final Path root;

    ContentHandler(File contentDir) {
        this.root = contentDir.toPath().toAbsolutePath().normalize();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = ex.getRequestURI().getPath().substring(StubServer.CONTENT_PATH.length() + 1);
            if (rel.equals("md5.json")) {
                send(ex, 200, "application/json", md5Json().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = root.resolve(rel).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", ("no " + rel).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = rel.endsWith(".json") ? "application/json" : rel.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(file));
        } finally {
            ex.close();
        }
    }

    private String md5Json() throws IOException {
        JsonObject json = new JsonObject();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
            if (!rel.equals("md5.json")) json.addProperty(rel, md5(Files.readAllBytes(f)));
        }
        return json.toString();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
