package stubs;

// Stand-in for the app's REST server, which can't be had here: the JDK's HTTP server with Gson,
// keeping its data in memory, seeded from stubs/data.json. It answers the calls of the app's
// Retrofit interfaces (package Network) and nothing more. Start: see README.md.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static final String[] KINDS = {"avari", "monitorim", "remont"};
    private static final String[] LISTS = {"workgroups", "lines", "substations", "pajisje", "assets"};

    private final JsonObject data;
    private final Set<String> tokens = new HashSet<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** kind -> systemId -> the stored request (work, assets, devices, photos). */
    private final Map<String, Map<Long, JsonObject>> works = new HashMap<>();
    /** photo systemId -> uploaded image, or null before its upload. */
    private final Map<Long, byte[]> images = new HashMap<>();
    private HttpServer server;

    public StubServer(Path dataFile) throws IOException {
        data = GSON.fromJson(Files.readString(dataFile), JsonObject.class);
        for (String kind : KINDS) works.put(kind, new LinkedHashMap<>());
    }

    /** Starts on 127.0.0.1 at the port (0 takes a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error(String.valueOf(e.getMessage())));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored image of a photo, by the photo's systemId. */
    public synchronized byte[] image(long photoSystemId) {
        return images.get(photoSystemId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        byte[] body = exchange.getRequestBody().readAllBytes();

        if (path[0].equals("login") && method.equals("POST")) {
            login(exchange, form(new String(body, StandardCharsets.UTF_8)));
            return;
        }
        // The report opens in a browser, which carries no token.
        boolean report = path.length == 3 && path[2].equals("pdf");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!report && (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", "")))) {
            send(exchange, 401, error("not signed in"));
            return;
        }
        for (String list : LISTS) {
            if (path.length == 1 && path[0].equals(list) && method.equals("GET")) {
                JsonObject answer = new JsonObject();
                answer.add("data", data.get(list));
                send(exchange, 200, answer);
                return;
            }
        }
        if (path[0].equals("upload") && method.equals("POST")) {
            upload(exchange, body);
            return;
        }
        Map<Long, JsonObject> kind = works.get(path[0]);
        if (kind == null) {
            send(exchange, 404, error("no such path"));
        } else if (path.length == 1 && method.equals("POST")) {
            save(exchange, kind, GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
        } else if (path.length == 1 && method.equals("GET")) {
            JsonArray answer = new JsonArray();
            for (Map.Entry<Long, JsonObject> stored : kind.entrySet()) {
                JsonObject item = new JsonObject();
                JsonObject work = stored.getValue().getAsJsonObject("work").deepCopy();
                work.addProperty("id", stored.getKey());
                item.add("work", work);
                item.add("devices", stored.getValue().get("devices"));
                item.add("assets", stored.getValue().get("assets"));
                answer.add(item);
            }
            send(exchange, 200, answer);
        } else {
            JsonObject stored = path.length > 1 ? kind.get(Long.parseLong(path[1])) : null;
            if (stored == null) {
                send(exchange, 404, error("no such work"));
            } else if (path.length == 2 && method.equals("DELETE")) {
                kind.remove(Long.parseLong(path[1]));
                send(exchange, 200, answer(Long.parseLong(path[1]), stored, new JsonArray()));
            } else if (report && method.equals("GET")) {
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                byte[] pdf = report(path[0], stored);
                exchange.sendResponseHeaders(200, pdf.length);
                exchange.getResponseBody().write(pdf);
            } else {
                send(exchange, 404, error("no such path"));
            }
        }
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(form.get("username"))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject shown = new JsonObject();
                shown.add("name", user.get("name"));
                shown.add("surname", user.get("surname"));
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                answer.add("user", shown);
                send(exchange, 200, answer);
                return;
            }
        }
        send(exchange, 401, error("wrong username or password"));
    }

    /** Keeps the work under its systemId (a new one unless it is stored already), each photo too. */
    private void save(HttpExchange exchange, Map<Long, JsonObject> kind, JsonObject request) throws IOException {
        JsonObject work = request.getAsJsonObject("work");
        long systemId = work.has("systemId") ? work.get("systemId").getAsLong() : 0;
        if (!kind.containsKey(systemId)) systemId = ids.incrementAndGet();
        work.addProperty("systemId", systemId);
        JsonArray photos = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("photos")) {
            JsonObject photo = element.getAsJsonObject();
            long photoId = photo.has("systemId") ? photo.get("systemId").getAsLong() : 0;
            if (!images.containsKey(photoId)) {
                photoId = ids.incrementAndGet();
                images.put(photoId, null);
            }
            photo.addProperty("systemId", photoId);
            photos.add(photo);
        }
        kind.put(systemId, request);
        send(exchange, 200, answer(systemId, request, photos));
    }

    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] image = null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, content);
            }
        }
        long photoId = Long.parseLong(fields.get("id"));
        if (image == null || !images.containsKey(photoId)) {
            send(exchange, 404, error("no such photo"));
            return;
        }
        images.put(photoId, image);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.addProperty("filename", fileName);
        send(exchange, 200, answer);
    }

    private byte[] report(String kind, JsonObject stored) {
        JsonObject work = stored.getAsJsonObject("work");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph(kind.toUpperCase() + " " + text(work, "name")));
        for (String field : new String[]{"subject", "plan_start_date", "plan_end_date", "done_start_date",
                "done_end_date", "actual_situation", "intervention", "final_notes", "other_notes"}) {
            document.add(new Paragraph(field + ": " + text(work, field)));
        }
        for (JsonElement device : stored.getAsJsonArray("devices")) {
            document.add(new Paragraph("Pajisje: " + text(device.getAsJsonObject(), "name") + ", "
                    + text(device.getAsJsonObject(), "test_result")));
        }
        for (JsonElement asset : stored.getAsJsonArray("assets")) {
            document.add(new Paragraph("Asset: " + text(asset.getAsJsonObject(), "name") + ", "
                    + text(asset.getAsJsonObject(), "unit") + ", " + text(asset.getAsJsonObject(), "service")));
        }
        document.close();
        return out.toByteArray();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(long systemId, JsonObject stored, JsonArray photos) {
        JsonObject answer = new JsonObject();
        answer.addProperty("systemId", systemId);
        answer.add("work", stored.get("work"));
        answer.add("photos", photos);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java stubs.StubServer [port] [data file]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("Server stand-in at " + new StubServer(file).start(port));
    }
}
