// Part of the local stand-in for the app's servers (see StubServer); not the real servers.
package com.drasato.stylist.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's generation server and its where-to-buy search server: not the real
 * services. It keeps uploads and tasks in memory, moves a task's status on with each poll, makes
 * the results as hue-shifted variants of the uploaded photo (as many as the request's
 * num_images), and answers a search with the catalog items (stubs/search_catalog.csv) whose
 * colours are nearest to the uploaded image's dominant colours. Every call needs the bearer token
 * that /token issued.
 */
public final class GenerateHandlers {
    /** The statuses a task goes through, one step per poll. */
    static final String[] STEPS = {"PENDING", "STARTED", "SUCCESS"};
    /** Largest colour distance (RGB, 0..441) at which a catalog item counts as a match. */
    static final double MATCH_DISTANCE = 110.0;

    private static final Gson gson = new Gson();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private static volatile Task lastTask;
    /** The body of the last try-on request as received, for the run's log and for tests. */
    public static volatile String lastTryOnRequest;

    private static final class Task {
        final String id = UUID.randomUUID().toString();
        final byte[] photo;
        final int numImages;
        final int dim;
        int polls;
        volatile String status = STEPS[0];

        Task(byte[] photo, int numImages, int dim) {
            this.photo = photo;
            this.numImages = numImages;
            this.dim = dim;
        }
    }

    private GenerateHandlers() {}

    /**
     * Adds the routes to the server. authorized tells whether a request carries the issued token;
     * catalog is the search catalog file.
     */
    public static void register(HttpServer server, Predicate<HttpExchange> authorized, File catalog) {
        server.createContext("/file/", ex -> guarded(ex, authorized, () -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/file/upload") && ex.getRequestMethod().equals("POST")) {
                byte[] file = multipartFile(ex);
                if (file == null) return send(ex, 400, error("no file part"));
                String id = UUID.randomUUID().toString();
                uploads.put(id, file);
                JsonObject meta = new JsonObject();
                meta.addProperty("id", id);
                meta.addProperty("size", file.length);
                JsonObject answer = new JsonObject();
                answer.add("file_metadata", meta);
                return send(ex, 200, answer.toString());
            }
            if (ex.getRequestMethod().equals("DELETE")) {
                String id = path.substring("/file/".length());
                return uploads.remove(id) != null ? send(ex, 200, "{\"deleted\":\"" + id + "\"}")
                        : send(ex, 404, error("no such file"));
            }
            return send(ex, 405, error("method not allowed"));
        }));

        server.createContext("/process/tryon", ex -> guarded(ex, authorized, () -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/process/tryon") && ex.getRequestMethod().equals("POST")) {
                JsonObject req;
                try {
                    lastTryOnRequest = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                    req = JsonParser.parseString(lastTryOnRequest).getAsJsonObject();
                } catch (RuntimeException e) {
                    return send(ex, 400, error("request is not JSON: " + e.getMessage()));
                }
                byte[] photo = req.has("image_id") ? uploads.get(req.get("image_id").getAsString()) : null;
                if (photo == null) return send(ex, 404, error("image_id is not an uploaded file"));
                if (!req.has("cloth_description") || !req.has("category")) {
                    return send(ex, 400, error("category and cloth_description are required"));
                }
                int num = req.has("num_images") ? req.get("num_images").getAsInt() : 1;
                int dim = req.has("dim") ? req.get("dim").getAsInt() : 1024;
                Task task = new Task(photo, Math.max(1, num), Math.max(16, dim));
                tasks.put(task.id, task);
                lastTask = task;
                JsonArray answer = new JsonArray();
                answer.add(state(task));
                return send(ex, 200, answer.toString());
            }
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null) return send(ex, 404, error("no such task"));
            if (!task.status.equals("SUCCESS")) return send(ex, 409, error("task is " + task.status));
            return sendBytes(ex, "application/zip", results(task));
        }));

        server.createContext("/task/", ex -> guarded(ex, authorized, () -> {
            String path = ex.getRequestURI().getPath();
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null) return send(ex, 404, error("no such task"));
            synchronized (task) {
                if (path.startsWith("/task/cancel/")) {
                    if (!task.status.equals("SUCCESS")) task.status = "REVOKED";
                } else if (!task.status.equals("REVOKED") && !task.status.equals("FAILURE")) {
                    task.polls++;
                    // A photo that can't be read as an image fails the task.
                    task.status = readImage(task.photo) == null ? "FAILURE"
                            : STEPS[Math.min(task.polls, STEPS.length - 1)];
                }
                return send(ex, 200, state(task).toString());
            }
        }));

        server.createContext("/search", ex -> guarded(ex, authorized, () -> {
            byte[] file = multipartFile(ex);
            BufferedImage img = file == null ? null : readImage(file);
            if (img == null) return send(ex, 400, error("no readable image"));
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            return send(ex, 200, gson.toJson(search(img, readCatalog(catalog), base)));
        }));

        // Thumbnails of the catalog: a swatch of the item's colour.
        server.createContext("/catalog/", ex -> {
            String id = ex.getRequestURI().getPath().replaceAll(".*/|\\.jpg$", "");
            for (String[] item : readCatalog(catalog)) {
                if (item[0].equals(id)) {
                    BufferedImage img = new BufferedImage(154, 150, BufferedImage.TYPE_INT_RGB);
                    for (int y = 0; y < img.getHeight(); y++) {
                        for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, Integer.parseInt(item[3], 16));
                    }
                    sendBytes(ex, "image/jpeg", jpeg(img));
                    return;
                }
            }
            send(ex, 404, error("no such item"));
        });
    }

    /** Status of the last task created, or null. */
    public static String lastTaskStatus() {
        Task task = lastTask;
        return task == null ? null : task.status;
    }

    /** How many uploaded files are kept (not yet deleted). */
    public static int uploadCount() {
        return uploads.size();
    }

    private interface Body { boolean run() throws IOException; }

    private static void guarded(HttpExchange ex, Predicate<HttpExchange> authorized, Body body) throws IOException {
        try {
            if (!authorized.test(ex)) {
                send(ex, 401, error("bad or missing bearer token"));
                return;
            }
            body.run();
        } finally {
            ex.close();
        }
    }

    private static JsonObject state(Task task) {
        JsonObject o = new JsonObject();
        o.addProperty("id", task.id);
        o.addProperty("status", task.status);
        int index = java.util.Arrays.asList(STEPS).indexOf(task.status);
        o.addProperty("wait_time", index < 0 ? 0 : STEPS.length - 1 - index);
        return o;
    }

    /**
     * A zip of num_images JPEGs, each the uploaded photo (its longer side at most the request's
     * dim) with its hue turned a step further.
     */
    private static byte[] results(Task task) throws IOException {
        BufferedImage photo = readImage(task.photo);
        double scale = Math.min(1.0, task.dim / (double) Math.max(photo.getWidth(), photo.getHeight()));
        BufferedImage src = new BufferedImage((int) Math.max(1, Math.round(photo.getWidth() * scale)),
                (int) Math.max(1, Math.round(photo.getHeight() * scale)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = src.createGraphics();
        g.drawImage(photo, 0, 0, src.getWidth(), src.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < task.numImages; i++) {
                float shift = (i + 1f) / (task.numImages + 1f);
                BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
                float[] hsb = new float[3];
                for (int y = 0; y < src.getHeight(); y++) {
                    for (int x = 0; x < src.getWidth(); x++) {
                        int rgb = src.getRGB(x, y);
                        Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, hsb);
                        out.setRGB(x, y, Color.HSBtoRGB(hsb[0] + shift, Math.max(hsb[1], 0.35f), hsb[2]));
                    }
                }
                zip.putNextEntry(new ZipEntry("result_" + (i + 1) + ".jpg"));
                zip.write(jpeg(out));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Catalog items whose colour is within MATCH_DISTANCE of one of the image's three most common
     * colours (greys left out), nearest first. Items without a thumbnail in the catalog are answered without one.
     */
    static List<Map<String, String>> search(BufferedImage img, List<String[]> catalog, String base) {
        Map<Integer, int[]> bins = new HashMap<>();
        int stepX = Math.max(1, img.getWidth() / 48), stepY = Math.max(1, img.getHeight() / 48);
        for (int y = 0; y < img.getHeight(); y += stepY) {
            for (int x = 0; x < img.getWidth(); x += stepX) {
                int rgb = img.getRGB(x, y);
                int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
                int[] bin = bins.computeIfAbsent((r >> 6) << 4 | (g >> 6) << 2 | (b >> 6), k -> new int[4]);
                bin[0] += r; bin[1] += g; bin[2] += b; bin[3]++;
            }
        }
        List<int[]> dominant = new ArrayList<>();
        for (int[] bin : bins.values()) {
            // Greys, white and black are taken as background, not as the clothes' colour.
            float[] hsb = Color.RGBtoHSB(bin[0] / bin[3], bin[1] / bin[3], bin[2] / bin[3], null);
            if (hsb[1] >= 0.2f && hsb[2] >= 0.12f) dominant.add(bin);
        }
        dominant.sort(Comparator.comparingInt((int[] bin) -> bin[3]).reversed());
        List<Object[]> found = new ArrayList<>();
        for (String[] item : catalog) {
            int c = Integer.parseInt(item[3], 16);
            double best = Double.MAX_VALUE;
            for (int[] bin : dominant.subList(0, Math.min(3, dominant.size()))) {
                double dr = bin[0] / (double) bin[3] - ((c >> 16) & 0xFF);
                double dg = bin[1] / (double) bin[3] - ((c >> 8) & 0xFF);
                double db = bin[2] / (double) bin[3] - (c & 0xFF);
                best = Math.min(best, Math.sqrt(dr * dr + dg * dg + db * db));
            }
            if (best <= MATCH_DISTANCE) found.add(new Object[]{best, item});
        }
        found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Map<String, String>> answer = new ArrayList<>();
        for (Object[] f : found) {
            String[] item = (String[]) f[1];
            Map<String, String> m = new HashMap<>();
            m.put("url", item[2]);
            m.put("title", item[1]);
            if (item[4].equals("yes")) m.put("thumbnail", base + "/catalog/" + item[0] + ".jpg");
            answer.add(m);
        }
        return answer;
    }

    /** Rows of id,title,url,colour (hex RRGGBB),has thumbnail (yes/no); # starts a comment. */
    static List<String[]> readCatalog(File catalog) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(catalog.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split(",", 5));
        }
        return rows;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] multipartFile(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] body = readAll(ex.getRequestBody());
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) continue;
            String content = part.substring(headEnd + 4, part.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static BufferedImage readImage(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        return o.toString();
    }

    private static boolean send(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
        return true;
    }

    private static boolean sendBytes(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
        return true;
    }
}
