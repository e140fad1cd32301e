// Stand-in for the app's server, which cannot be had here: a small HTTP server on this machine's loopback that serves
// the endpoints the app calls (login, profile, quarantine places, daily check-up, location, activation, forgot
// password, wristband, map search) from accounts seeded by seed.json, keeping every change in memory, the sponsor
// image (sponsor.png, a plain placeholder), and the crash collector that takes the deflated crash uploads over TLS
// (collector.p12; a run trusts it through trust.p12).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okio.Okio;

public final class StandInServer {
    /** The port the app's remote-config defaults point at; the crash collector of the services config is on the next. */
    public static final int PORT = 18765;

    private final HttpServer http;
    private final HttpsServer collector;
    private final String applicationId;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final JsonArray mapPlaces;
    public final List<JsonObject> crashUploads = new ArrayList<>();
    /** When set, every request of a signed-in user is answered with HTTP 200 and this body, a refusal told by its status. */
    public volatile JsonObject refusal;

    private StandInServer() throws IOException {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        applicationId = seed.get("application_id").getAsString();
        long now = System.currentTimeMillis() / 1000L;
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            JsonObject record = account.getAsJsonObject("record");
            long started = now - account.get("started_days_ago").getAsLong() * 86400L;
            record.addProperty("reported_started_at", started);
            record.addProperty("reported_quarantine_at", started);
            record.addProperty("reported_end_at", started + 14 * 86400L);
            JsonArray history = account.getAsJsonArray("daily_history");
            for (JsonElement day : history) {
                JsonObject diagnosis = day.getAsJsonObject().getAsJsonObject("diagnosis");
                long createdAt = started + (diagnosis.get("day").getAsLong() - 1) * 86400L;
                diagnosis.addProperty("created_at", createdAt);
                day.getAsJsonObject().addProperty("created_at", createdAt);
            }
            account.add("locations", new JsonArray());
            account.add("activations", new JsonArray());
            accounts.put(account.get("username").getAsString(), account);
        }
        mapPlaces = seed.getAsJsonArray("map_places");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::handle);
        collector = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT + 1), 0);
        collector.setHttpsConfigurator(new HttpsConfigurator(tls()));
        collector.createContext("/", this::handle);
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("collector.p12")) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        server.collector.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        collector.stop(0);
    }

    /** The account of a user: its record, history, wristband, locations and activations. */
    public synchronized JsonObject account(String username) {
        return accounts.get(username);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            if (path.equals("/v1/crashlogs")) {
                crashUploads.add(JsonParser.parseReader(new InputStreamReader(
                        new InflaterInputStream(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject());
                reply(exchange, 200, status("ok", "created_successfully"));
                return;
            }
            form.putAll(parseForm(Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8()));
            if (path.equals("/mapsearch/json/search")) {
                reply(exchange, 200, search(form.get("keyword")));
            } else if (path.equals("/public/login")) {
                login(exchange, form);
            } else if (path.equals("/web/sponsor.png")) {
                try (InputStream in = StandInServer.class.getResourceAsStream("sponsor.png")) {
                    send(exchange, 200, "image/png", Okio.buffer(Okio.source(in)).readByteArray());
                }
            } else if (path.startsWith("/forgot/")) {
                boolean known = accounts.containsKey(last(path));
                reply(exchange, known ? 200 : 404, known ? status("ok", "retrieved_successfully")
                        : status("fail", "required_parameter_missing_or_invalid"));
            } else {
                String username = sessions.get(exchange.getRequestHeaders().getFirst("X-Parse-Session-Token"));
                if (username == null) {
                    reply(exchange, 401, status("fail", "token_expired_logout"));
                } else if (refusal != null) {
                    reply(exchange, 200, refusal);
                } else {
                    route(exchange, method, path, form, accounts.get(username));
                }
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, status("fail", "required_parameter_missing_or_invalid"));
        }
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = accounts.get(form.get("username"));
        if (!applicationId.equals(exchange.getRequestHeaders().getFirst("X-Parse-Application-Id"))) {
            reply(exchange, 400, status("fail", "api_key_invalid"));
        } else if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
            JsonObject error = status("fail", "Invalid username/password.");
            error.addProperty("error", "Invalid username/password.");
            reply(exchange, 404, error);
        } else {
            String token = "r:" + UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, form.get("username"));
            JsonObject user = new JsonObject();
            user.addProperty("objectId", form.get("username").toLowerCase(Locale.ROOT));
            user.addProperty("username", form.get("username"));
            user.addProperty("sessionToken", token);
            reply(exchange, 200, user);
        }
    }

    private void route(HttpExchange exchange, String method, String path, Map<String, String> form, JsonObject account)
            throws IOException {
        JsonObject record = account.getAsJsonObject("record");
        String username = account.get("username").getAsString();
        if (path.startsWith("/profile/") && method.equals("GET")) {
            String notificationToken = exchange.getRequestHeaders().getFirst("appnotification_token");
            if (notificationToken != null && !notificationToken.isEmpty()) {
                record.addProperty("appnotification_token", notificationToken);
            }
            reply(exchange, 200, data(record));
        } else if (path.startsWith("/profile/") && method.equals("PUT")) {
            for (String field : new String[]{"tel", "appnotification_token"}) {
                if (form.containsKey(field)) {
                    record.addProperty(field, form.get(field));
                }
            }
            reply(exchange, 200, status("ok", "updated_successfully"));
        } else if (path.equals("/quarantine")) {
            addPlace(record, form);
            reply(exchange, 200, status("ok", "created_successfully"));
        } else if (path.startsWith("/checkup/daily/")) {
            JsonObject history = new JsonObject();
            history.addProperty("reported_done", record.get("reported_done").getAsInt());
            history.add("daily_history", account.get("daily_history"));
            reply(exchange, 200, data(history));
        } else if (path.equals("/checkup/location")) {
            JsonObject fix = new JsonObject();
            for (Map.Entry<String, String> field : form.entrySet()) {
                fix.addProperty(field.getKey(), field.getValue());
            }
            account.getAsJsonArray("locations").add(fix);
            reply(exchange, 200, status("ok", "created_successfully"));
        } else if (path.startsWith("/checkup/activate/")) {
            account.getAsJsonArray("activations").add(last(path));
            reply(exchange, 200, status("ok", "updated_successfully"));
        } else if (path.equals("/wristband/pair")) {
            pair(exchange, form, account);
        } else if (path.equals("/wristband/tap")) {
            tap(exchange, form, account);
        } else if (path.startsWith("/wristband/")) {
            JsonObject reply = status(account.has("wristband") ? "ok" : "fail",
                    account.has("wristband") ? "retrieved_successfully" : "wristband_invalid");
            if (account.has("wristband")) {
                JsonObject uid = new JsonObject();
                uid.add("uid", account.get("wristband"));
                reply.add("data", uid);
            }
            reply(exchange, 200, reply);
        } else {
            reply(exchange, 404, status("fail", "required_parameter_missing_or_invalid"));
        }
    }

    private static void addPlace(JsonObject record, Map<String, String> form) {
        JsonObject place = new JsonObject();
        place.addProperty("address", form.get("address"));
        place.addProperty("province", form.get("province"));
        place.addProperty("province_id", form.get("province_id"));
        for (String field : new String[]{"detected_lat", "detected_lng", "detected_accuracy", "selected_lat",
                "selected_lng", "selected_accuracy"}) {
            place.addProperty(field, Double.parseDouble(form.get(field)));
        }
        place.addProperty("is_clear_detention", 0);
        JsonArray places = record.getAsJsonArray("detention");
        if (places.size() >= 2) {
            places.remove(0);
        }
        places.add(place);
        record.addProperty("is_detention_place_added", 1);
    }

    private void pair(HttpExchange exchange, Map<String, String> form, JsonObject account) throws IOException {
        String ndef = form.get("ndef");
        if (ndef == null || ndef.isEmpty()) {
            reply(exchange, 400, status("fail", "ndef_invalid"));
            return;
        }
        for (JsonObject other : accounts.values()) {
            if (other != account && other.has("wristband") && other.get("wristband").getAsString().equals(ndef)) {
                reply(exchange, 400, status("fail", "wristband_already_exists"));
                return;
            }
        }
        account.addProperty("wristband", ndef);
        JsonObject uid = new JsonObject();
        uid.addProperty("uid", ndef);
        JsonObject reply = status("ok", "created_successfully");
        reply.add("data", uid);
        reply(exchange, 200, reply);
    }

    private void tap(HttpExchange exchange, Map<String, String> form, JsonObject account) throws IOException {
        String ndef = form.get("ndef");
        if (ndef == null || ndef.isEmpty()) {
            reply(exchange, 400, status("fail", "ndef_invalid"));
        } else if (!account.has("wristband") || !account.get("wristband").getAsString().equals(ndef)) {
            reply(exchange, 400, status("fail", "wristband_invalid"));
        } else {
            JsonObject tap = new JsonObject();
            tap.addProperty("delay", Integer.parseInt(form.get("delay")));
            tap.addProperty("ref_id", form.get("ref_id"));
            account.getAsJsonArray("activations").add(tap);
            reply(exchange, 200, status("ok", "updated_successfully"));
        }
    }

    private JsonObject search(String keyword) {
        JsonArray found = new JsonArray();
        String wanted = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (JsonElement place : mapPlaces) {
            String name = place.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            if (!wanted.isEmpty() && name.contains(wanted)) {
                found.add(place);
            }
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("keyword", keyword);
        meta.addProperty("start", 0);
        meta.addProperty("end", found.size());
        meta.addProperty("hasmore", false);
        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("data", found);
        return result;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject data(JsonObject data) {
        JsonObject reply = status("ok", "retrieved_successfully");
        reply.add("data", data);
        return reply;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                form.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
