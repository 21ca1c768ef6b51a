// Part of the local stand-in for the app's servers (see StubServer); not the real servers.
package com.drasato.stylist.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers: not the real services. One local HTTP server on 127.0.0.1
 * that answers what the app asks its hosts for: the auth token (POST /token), the content folder
 * (/content/...: md5.json, config.json, preview images) and, registered below, the other areas'
 * routes. pointHosts() sets the com.drasato.stylist.utilities.Hosts properties to this server.
 */
public final class StubServer {
    /** Path of the content folder on this server: Hosts.contentUrl points here. */
    public static final String CONTENT_PATH = "/content";

    private static HttpServer server;
    private static ExecutorService executor;

    private StubServer() {}

    /** Starts on port (0 = any free port) with the content folder of stylist.stub.content (default stubs/content). */
    public static int start(int port) throws IOException {
        return start(port, new File(System.getProperty("stylist.stub.content", "stubs/content")));
    }

    /** Starts on port (0 = any free port) serving contentDir; returns the port. */
    public static synchronized int start(int port, File contentDir) throws IOException {
        if (server != null) throw new IllegalStateException("StubServer is already running");
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/token", new TokenHandler());
        s.createContext(CONTENT_PATH + "/", new ContentHandler(contentDir));

        // ---- Routes of the other areas: one registration line each ----
        GenerateHandlers.register(s, StubServer::isAuthorized,
                new File(System.getProperty("stylist.stub.catalog", "stubs/search_catalog.csv")));
        // ---- end of the other areas' routes ----

        executor = Executors.newFixedThreadPool(4);
        s.setExecutor(executor);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The base URL of the running server, e.g. http://127.0.0.1:8080. */
    public static synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("StubServer is not running");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points every host of com.drasato.stylist.utilities.Hosts at this server. */
    public static void pointHosts() {
        String base = baseUrl();
        System.setProperty("stylist.content_url", base + CONTENT_PATH);
        System.setProperty("stylist.content_test_url", base + CONTENT_PATH);
        System.setProperty("stylist.token_host", base);
        System.setProperty("stylist.processing_host", base);
        System.setProperty("stylist.search_host", base);
    }

    /** True when the request carries "Authorization: Bearer T" with a token T that /token issued. */
    public static boolean isAuthorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return false;
        return isIssuedToken(header.substring("Bearer ".length()).trim());
    }

    /** True when /token issued this access token. */
    public static boolean isIssuedToken(String token) {
        return TokenHandler.isIssued(token);
    }
}
