/*
 * Stand-in for the app's REST server: a small in-memory replacement of it, on this machine. It
 * answers every call of NetApp (auth, profile, program, progress, weight, sign-out, error log) and
 * NetAds (hub list, house ads) with the JDK's HTTP server and Gson. Users, tokens and the rest live
 * in memory until the next start. The hub list and house ads come from stubs/server/data.json (a
 * missing "hub" or "ads" makes that call answer 404), images from stubs/server/img/; a data value
 * starting with "/" is a path on this server. Paths are relative to the project folder.
 * Run: main with the port as args[0] or -Dstubserver.port (default 8377); tests: start / stop.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {

    public static final int DEFAULT_PORT = 8377;
    public static final String DATA = "stubs/server/data.json";
    private static final String IMG = "stubs/server/img";
    /** NetApp's date format, so dates read and write as the app sends them. */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    /** Profile fields that only sign-up sets; a posted profile never changes them. */
    private static final List<String> IDENTITY = Arrays.asList("name", "email", "smid", "password");

    /**
     * What the server holds for one user, as the JSON the app sent. Progress and weights are kept
     * one per date ("yyyy-MM-dd"). The token is null after sign-out.
     */
    public static class Account {
        public final String uid;
        public final JsonObject user;
        public String token;
        public JsonObject program;
        public final Map<String, JsonObject> progress = new TreeMap<>();
        public final Map<String, JsonObject> weight = new TreeMap<>();

        Account(String uid, JsonObject user) {
            this.uid = uid;
            this.user = user;
        }
    }

    private static HttpServer server;
    private static int port;
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final List<JsonObject> errors = new ArrayList<>();
    private static int lastProgramId;
    private static JsonObject hub;
    private static JsonObject ads;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT));
        System.out.println("Stub server on http://localhost:" + port);
    }

    /**
     * Starts empty, with the data of DATA, on the loopback address.
     */
    public static void start(int _port) throws IOException {
        synchronized (StubServer.class) {
            port = _port;
            accounts.clear();
            errors.clear();
            lastProgramId = 0;
            loadData(DATA);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static void stop() {
        server.stop(0);
        server = null;
    }

    /**
     * Replaces the hub list and house ads with those of another data file.
     */
    public static synchronized void loadData(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JsonObject data = GSON.fromJson(text.replace("\"/", "\"http://localhost:" + port + "/"), JsonObject.class);
        hub = data.getAsJsonObject("hub");
        ads = data.getAsJsonObject("ads");
    }

    /**
     * From now on the server has no house ads (404).
     */
    public static synchronized void noAds() {
        ads = null;
    }

    public static synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /**
     * The posted AppErrors, oldest first.
     */
    public static synchronized List<JsonObject> errors() {
        return new ArrayList<>(errors);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        JsonObject in = method.equals("POST")
                ? GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        // "/app/api/user/{id}/profile" gives ["", "app", "api", "user", id, "profile"]
        String[] p = path.split("/");

        if (path.startsWith("/img/")) {
            Path file = Paths.get(IMG, p[2]);
            if (!Files.exists(file)) {
                send(ex, 404, null);
                return;
            }
            byte[] png = Files.readAllBytes(file);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        }
        else if (path.equals("/ads/api/hub"))
            send(ex, hub == null ? 404 : 200, hub);
        else if (path.equals("/ads/api/house"))
            send(ex, ads == null ? 404 : 200, ads);
        else if (path.equals("/apperror/api/log")) {
            errors.add(in);
            send(ex, 200, in);
        }
        else if (path.equals("/app/api/auth/em")) {
            if (find("email", in) != null)
                send(ex, 401, null);
            else
                send(ex, 200, access(create(in)));
        }
        else if (path.equals("/app/api/auth/login")) {
            Account a = find("email", in);
            if (a == null || !in.get("password").equals(a.user.get("password")))
                send(ex, 401, null);
            else
                send(ex, 200, access(a));
        }
        else if (path.equals("/app/api/auth/fb")) {
            Account a = find("smid", in);
            send(ex, 200, access(a == null ? create(in) : a));
        }
        else if (p.length == 5 && p[3].equals("signout") && method.equals("DELETE")) {
            Account a = authorized(ex, p[4]);
            if (a != null) {
                a.token = null;
                JsonObject out = new JsonObject();
                out.addProperty("uid", a.uid);
                send(ex, 200, out);
            }
        }
        else if (p.length == 6 && p[3].equals("user")) {
            Account a = authorized(ex, p[4]);
            if (a != null)
                user(ex, a, method + " " + p[5], in);
        }
        else
            send(ex, 404, null);
    }

    /**
     * The /app/api/user/{id}/... calls, for an account whose token matched.
     */
    private static void user(HttpExchange ex, Account a, String call, JsonObject in) throws IOException {
        switch (call) {
            case "POST profile":
                // Empty strings are the app's unset fields (User defaults to ""), so they keep the
                // stored value.
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    if (!IDENTITY.contains(e.getKey()) && !e.getValue().getAsString().isEmpty())
                        a.user.add(e.getKey(), e.getValue());
                }
                // fall through: answers the stored profile
            case "GET profile":
                JsonObject out = GSON.fromJson(a.user, JsonObject.class);
                out.remove("password");
                send(ex, 200, out);
                break;
            case "POST program":
                in.addProperty("id", ++lastProgramId);
                a.program = in;
                send(ex, 200, in);
                break;
            case "GET program":
                send(ex, a.program == null ? 404 : 200, a.program);
                break;
            case "POST progress":
            case "POST weight":
                (call.endsWith("progress") ? a.progress : a.weight).put(in.get("date").getAsString(), in);
                send(ex, 200, in);
                break;
            case "GET progress":
            case "GET weight":
                JsonArray list = new JsonArray();
                for (JsonObject o : (call.endsWith("progress") ? a.progress : a.weight).values())
                    list.add(o);
                send(ex, 200, list);
                break;
            default:
                send(ex, 404, null);
        }
    }

    /**
     * The account of the uid when the Accesstoken header is its token; otherwise answers 401 and
     * gives null.
     */
    private static Account authorized(HttpExchange ex, String uid) throws IOException {
        Account a = accounts.get(uid);
        if (a == null || a.token == null || !a.token.equals(ex.getRequestHeaders().getFirst("Accesstoken"))) {
            send(ex, 401, null);
            return null;
        }
        return a;
    }

    /**
     * The account whose user has the same value for the key as the posted body, or null.
     */
    private static Account find(String key, JsonObject in) {
        for (Account a : accounts.values()) {
            if (a.user.has(key) && a.user.get(key).equals(in.get(key)))
                return a;
        }
        return null;
    }

    private static Account create(JsonObject user) {
        String uid = String.valueOf(accounts.size() + 1);
        Account a = new Account(uid, user);
        accounts.put(uid, a);
        return a;
    }

    /**
     * Gives the account a new random token and answers it as AccessInfo.
     */
    private static JsonObject access(Account a) {
        a.token = UUID.randomUUID().toString();
        JsonObject out = new JsonObject();
        out.addProperty("uid", a.uid);
        out.addProperty("accessToken", a.token);
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
        }
        else {
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
        }
        ex.close();
    }
}
