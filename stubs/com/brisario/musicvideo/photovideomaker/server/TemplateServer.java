/*
 * Stands in for the app's template server: the POST JSON endpoints of network/APIUserService
 * (getallcategory.php, getAllBanners.php, getTemplates.php, nextTemplate.php, previousTemplate.php,
 * detailTemplate.php), the counters addViews.php and addCreated.php, and the files its answers name
 * (thumbnails, preview videos, template zips). It answers from a data folder (default
 * stubs/templates-data: templates.json, files/, zips/<code>/) on 127.0.0.1, computing each answer
 * from the data and the request.
 */
package com.brisario.musicvideo.photovideomaker.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Reads templates.json once in the constructor, sorts the templates by id from highest to lowest,
 * then binds an HttpServer on the loopback address and sends every request through handle. handle
 * chooses by path: names under /files/ go to serveFile, and each JSON endpoint parses the POST
 * body, builds its reply with templates, neighbours or find, and writes it through send. Each
 * template in a reply is a deep copy made by withLinks, whose links start from the request's Host
 * header, so they point back at whatever address the client used. The two counters change the
 * template objects held in memory, under a lock on the server, so counts last only while the
 * server runs and are never written back to templates.json. A RuntimeException raised while
 * handling a request, such as one from a malformed body, gives status 400 with an empty JSON
 * object, and an unknown path gives 404.
 */
public class TemplateServer {
    private final HttpServer server;
    private final File dataDir;
    private final String app;
    private final int pageSize;
    private final JsonArray categories;
    private final JsonArray banners;
    /** Newest first (highest id first), the order every list is served in. */
    private final List<JsonObject> templates = new ArrayList<>();

    private TemplateServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(new File(dataDir, "templates.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        app = data.get("app").getAsString();
        pageSize = data.get("page_size").getAsInt();
        categories = data.getAsJsonArray("categories");
        banners = data.getAsJsonArray("banners");
        for (JsonElement element : data.getAsJsonArray("templates")) {
            templates.add(element.getAsJsonObject());
        }
        templates.sort(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data folder of the tree. */
    public static TemplateServer start(int port) throws IOException {
        return start(new File(System.getProperty("templates.data", "stubs/templates-data")), port);
    }

    public static TemplateServer start(File dataDir, int port) throws IOException {
        return new TemplateServer(dataDir, port);
    }

    /** The base URL the app's location_server setting takes, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            switch (path) {
                case "/getallcategory.php": {
                    JsonObject body = body(exchange);
                    JsonObject reply = new JsonObject();
                    boolean known = app.equals(string(body, "app"));
                    reply.addProperty("code", known ? "200" : "404");
                    reply.add("msg", known ? categories : new JsonArray());
                    send(exchange, 200, reply);
                    return;
                }
                case "/getAllBanners.php": {
                    JsonArray reply = new JsonArray();
                    if (app.equals(string(body(exchange), "app"))) {
                        for (JsonElement element : banners) {
                            JsonObject banner = element.getAsJsonObject().deepCopy();
                            banner.addProperty("banner_image", base + "files/" + banner.get("banner_image").getAsString());
                            reply.add(banner);
                        }
                    }
                    send(exchange, 200, reply);
                    return;
                }
                case "/getTemplates.php":
                    send(exchange, 200, templates(body(exchange), base));
                    return;
                case "/nextTemplate.php":
                case "/previousTemplate.php":
                    send(exchange, 200, neighbours(body(exchange), base, path.equals("/nextTemplate.php")));
                    return;
                case "/detailTemplate.php": {
                    JsonObject template = find(string(body(exchange), "id"));
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", template != null ? "200" : "404");
                    if (template != null) {
                        reply.add("msg", withLinks(template, base));
                    }
                    send(exchange, 200, reply);
                    return;
                }
                case "/addViews.php":
                case "/addCreated.php":
                    count(exchange, path.equals("/addViews.php") ? "views" : "created");
                    return;
                default:
                    send(exchange, 404, new JsonObject());
            }
        } catch (RuntimeException e) {
            send(exchange, 400, new JsonObject());
        }
    }

    /**
     * {"app", "page" (from 1), "cat" ("Latest", "" or a category), "search"} -> one page of the
     * matching templates, with the total count and whether a further page exists.
     */
    private JsonObject templates(JsonObject body, String base) {
        String cat = string(body, "cat");
        String search = string(body, "search");
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        List<JsonObject> matches = new ArrayList<>();
        if (app.equals(string(body, "app"))) {
            for (JsonObject template : templates) {
                boolean inCategory = cat == null || cat.isEmpty() || cat.equalsIgnoreCase("Latest")
                        || cat.equalsIgnoreCase(template.get("category").getAsString());
                boolean found = search == null || search.trim().isEmpty()
                        || contains(template.get("title").getAsString(), search.trim())
                        || contains(template.get("category").getAsString(), search.trim());
                if (inCategory && found) {
                    matches.add(template);
                }
            }
        }
        int from = Math.min((page - 1) * pageSize, matches.size());
        int to = Math.min(from + pageSize, matches.size());
        JsonObject reply = list(matches.subList(from, to), base);
        if (!app.equals(string(body, "app"))) {
            reply.addProperty("code", "404");
        }
        reply.addProperty("have_next_page", String.valueOf(to < matches.size()));
        reply.addProperty("total", matches.size());
        return reply;
    }

    /**
     * {"id", "isAll"} -> the page of templates after (next) or before (previous) that template, in
     * the served order, within its category unless isAll is true.
     */
    private JsonObject neighbours(JsonObject body, String base, boolean next) {
        JsonObject current = find(string(body, "id"));
        boolean all = body.has("isAll") && body.get("isAll").getAsBoolean();
        List<JsonObject> sequence = new ArrayList<>();
        for (JsonObject template : templates) {
            if (all || current == null || template.get("category").getAsString()
                    .equals(current.get("category").getAsString())) {
                sequence.add(template);
            }
        }
        int index = sequence.indexOf(current);
        List<JsonObject> page = new ArrayList<>();
        if (index >= 0) {
            page = next ? sequence.subList(index + 1, Math.min(index + 1 + pageSize, sequence.size()))
                    : sequence.subList(Math.max(0, index - pageSize), index);
        }
        JsonObject reply = list(page, base);
        if (current == null) {
            reply.addProperty("code", "404");
        }
        return reply;
    }

    private JsonObject list(List<JsonObject> items, String base) {
        JsonArray msg = new JsonArray();
        for (JsonObject template : items) {
            msg.add(withLinks(template, base));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("msg", msg);
        return reply;
    }

    /** ?id=N -> [{"<field>": the count after adding one}] */
    private void count(HttpExchange exchange, String field) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        JsonObject template = find(query != null && query.startsWith("id=") ? query.substring(3) : null);
        JsonArray reply = new JsonArray();
        if (template == null) {
            send(exchange, 404, reply);
            return;
        }
        JsonObject value = new JsonObject();
        synchronized (this) {
            int count = template.get(field).getAsInt() + 1;
            template.addProperty(field, count);
            value.addProperty(field, count);
        }
        reply.add(value);
        send(exchange, 200, reply);
    }

    private JsonObject withLinks(JsonObject template, String base) {
        JsonObject copy = template.deepCopy();
        String code = template.get("code").getAsString();
        copy.addProperty("thumb_link", base + "files/" + code + ".png");
        copy.addProperty("video_link", base + "files/" + code + ".mp4");
        copy.addProperty("zip_link", base + "files/" + code + ".zip");
        copy.addProperty("template_json", template.get("template_json").toString());
        return copy;
    }

    private JsonObject find(String id) {
        for (JsonObject template : templates) {
            if (template.get("id").getAsString().equals(id)) {
                return template;
            }
        }
        return null;
    }

    /** files/<name> from the data folder; <code>.zip is made from zips/<code>/ under a top folder <code>/. */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(dataDir, "files/" + name);
        File zipFolder = new File(dataDir, "zips/" + name.replaceFirst("\\.zip$", ""));
        byte[] bytes;
        if (name.contains("/") || name.contains("..")) {
            bytes = null;
        } else if (file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        } else if (name.endsWith(".zip") && zipFolder.isDirectory()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(zipFolder.getName() + "/"));
                File[] files = zipFolder.listFiles();
                Arrays.sort(files);
                for (File entry : files) {
                    zip.putNextEntry(new ZipEntry(zipFolder.getName() + "/" + entry.getName()));
                    zip.write(Files.readAllBytes(entry.toPath()));
                }
            }
            bytes = out.toByteArray();
        } else {
            bytes = null;
        }
        if (bytes == null) {
            send(exchange, 404, new JsonObject());
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/zip";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static void send(HttpExchange exchange, int status, JsonElement reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
