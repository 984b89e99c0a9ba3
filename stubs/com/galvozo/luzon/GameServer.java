/*
 * Stand-in for the game's server (the hub at Core.HUB_URL and the stats server at Core.STATS_URL),
 * which can't be had here: a plain HTTP server on a loopback port that answers only what the app calls.
 * GET /versions/NAME answers the file NAME from the folder that its starter names; /HOF/hof_update.php
 * keeps a Hall of Fame entry under the next id, /HOF/hof_download.php answers the entries after an id,
 * and /RIB.php keeps a result report. It prints one line for each request that it answers.
 */
package com.galvozo.luzon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    // the fields of a downloaded entry, in the order that UpdateHOF parses, the id after them
    private static final String[] DOWNLOAD_FIELDS = {"TC", "VP", "ES", "SR", "VPL", "PVM", "UN", "VA", "FP", "PT"};

    private final HttpServer server;
    private final File folder;
    private final List<Map<String, String>> entries = new ArrayList<>(); // the entry of id N is at N - 1
    private final List<String> reports = new ArrayList<>();

    /** starts the server on the loopback port (0 for a free one), serving the version files of the folder */
    public GameServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** the base address to put in Core.HUB_URL and Core.STATS_URL */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the kept Hall of Fame entries, each the query of its upload */
    public synchronized List<Map<String, String>> entries() {
        return new ArrayList<>(entries);
    }

    /** the queries of the kept result reports */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        int status = 200;
        String body = "ok";
        if (path.startsWith("/versions/")) {
            File file = new File(folder, path.substring("/versions/".length()));
            if (file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "not found";
            }
        } else if (path.equals("/HOF/hof_update.php")) {
            entries.add(parameters(query));
        } else if (path.equals("/HOF/hof_download.php")) {
            Map<String, String> asked = parameters(query);
            int after = Integer.parseInt(asked.get("lupvm"));
            int last = Math.min(entries.size(), after + Integer.parseInt(asked.get("DLMX")));
            StringBuilder lines = new StringBuilder();
            for (int id = after + 1; id <= last; id++) {
                lines.append('|');
                for (String field : DOWNLOAD_FIELDS) {
                    lines.append(entries.get(id - 1).get(field)).append('|');
                }
                lines.append(id).append("|\n");
            }
            body = lines.toString();
        } else if (path.equals("/RIB.php")) {
            reports.add(query);
        } else {
            status = 404;
            body = "not found";
        }
        System.out.println("GameServer: GET " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }
}
