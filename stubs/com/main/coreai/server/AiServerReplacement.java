// Stands in for the AI image server of com.main.coreai (the styles list at <base>/styles and the multipart image
// generation at <base>/api/image-ai), which cannot be had here. A small in-process HTTP server on 127.0.0.1:
// GET styles?limit=N answers {"data":{"items":[{"id","name","thumbnail"}]}} (thumbnails at /thumbs/<id>.png);
// POST api/image-ai (parts file, text, width, height, type) answers a PNG of width x height computed from the
// uploaded photo (scaled, then tinted by the style "type"), or from the prompt when no photo is sent; bad sizes get
// 422 {"code":422,"msg":..}. The app reads its addresses from the system properties coreai.styles.url and
// coreai.generate.url; useInApp() points both here.
package com.main.coreai.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class AiServerReplacement {
    /** Style id -> {name, tint colour}; "invert" inverts instead of tinting. */
    private static final Map<String, Object[]> STYLES = new LinkedHashMap<>();

    static {
        STYLES.put("mono", new Object[]{"Mono", new Color(128, 128, 128)});
        STYLES.put("sepia", new Object[]{"Sepia", new Color(112, 66, 20)});
        STYLES.put("cool", new Object[]{"Cool", new Color(40, 90, 200)});
        STYLES.put("invert", new Object[]{"Invert", Color.BLACK});
    }

    private final HttpServer server;

    private AiServerReplacement(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/styles", this::styles);
        server.createContext("/thumbs/", this::thumbnail);
        server.createContext("/api/image-ai", this::generate);
        server.start();
    }

    /** Starts on 127.0.0.1 at port (0: any free port). */
    public static AiServerReplacement start(int port) throws IOException {
        return new AiServerReplacement(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's AI client at this server (before its first request). */
    public void useInApp() {
        System.setProperty("coreai.styles.url", baseUrl());
        System.setProperty("coreai.generate.url", baseUrl() + "api/image-ai");
    }

    public void stop() {
        server.stop(0);
    }

    private void styles(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int limit = Integer.MAX_VALUE;
        if (query != null && query.matches("limit=\\d+")) limit = Integer.parseInt(query.substring(6));
        StringBuilder items = new StringBuilder();
        for (Map.Entry<String, Object[]> style : STYLES.entrySet()) {
            if (limit-- <= 0) break;
            if (items.length() > 0) items.append(',');
            items.append(String.format("{\"id\":\"%s\",\"name\":\"%s\",\"thumbnail\":\"%sthumbs/%s.png\"}",
                    style.getKey(), style.getValue()[0], baseUrl(), style.getKey()));
        }
        send(exchange, 200, "application/json", ("{\"data\":{\"items\":[" + items + "]}}").getBytes(StandardCharsets.UTF_8));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
        Object[] style = STYLES.get(id);
        if (style == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor((Color) style[1]);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        send(exchange, 200, "image/png", png(image));
    }

    private void generate(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, byte[]> parts = multipart(exchange);
        int width, height;
        try {
            width = Integer.parseInt(text(parts, "width"));
            height = Integer.parseInt(text(parts, "height"));
            if (width <= 0 || height <= 0 || width > 4096 || height > 4096) throw new NumberFormatException();
        } catch (NumberFormatException | NullPointerException e) {
            send(exchange, 422, "application/json",
                    "{\"code\":422,\"msg\":\"width and height must be 1..4096\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage photo = parts.containsKey("file") ? ImageIO.read(new ByteArrayInputStream(parts.get("file"))) : null;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        if (photo != null) {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(photo, 0, 0, width, height, null);
        } else {
            String prompt = String.valueOf(text(parts, "text"));
            Color from = new Color(prompt.hashCode() & 0xFFFFFF), to = new Color(~prompt.hashCode() & 0xFFFFFF);
            g.setPaint(new java.awt.GradientPaint(0, 0, from, width, height, to));
            g.fillRect(0, 0, width, height);
        }
        g.dispose();
        Object[] style = STYLES.get(String.valueOf(text(parts, "type")));
        if (style != null) {
            Color tint = (Color) style[1];
            boolean invert = "Invert".equals(style[0]);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    int r = rgb >> 16 & 0xFF, gr = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                    if (invert) {
                        image.setRGB(x, y, ~rgb & 0xFFFFFF);
                    } else {
                        int gray = (r * 30 + gr * 59 + b * 11) / 100;
                        image.setRGB(x, y, new Color((gray + tint.getRed()) / 2, (gray + tint.getGreen()) / 2,
                                (gray + tint.getBlue()) / 2).getRGB());
                    }
                }
            }
        }
        send(exchange, 200, "image/png", png(image));
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8).trim();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (at < 0) return parts;
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String key = headers.substring(name + 6, headers.indexOf('"', name + 6));
                byte[] value = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(key, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
