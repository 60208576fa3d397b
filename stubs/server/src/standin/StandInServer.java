package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend and for the YouTube Data API's search, which can't be had here:
 * one small server on this machine, state in memory. Rules (shared/SERVER.md; where the app is
 * silent, the plainest rule):
 * - Paths are the names of the app's API strings; an id comes as the query parameter "id".
 * - Users are kept by email; the id is given when the profile is posted (user_profile_post_api).
 *   A user's own code is the part of the email before '@'.
 * - Earning is in dollars, points are whole; both are sent as plain number strings.
 * - An id-based call for an unknown user, or an unknown path, answers "Something went wrong!".
 * - show_my_videos_api rows carry "status": "ok", which the app reads from the first row.
 * - A saved picture (profile upload or Base64 update) is served at /pictures/N.jpg. A new user's
 *   picture is the default avatar (/pictures/default.png): the app hands it to Picasso, which
 *   refuses an empty path.
 * - youtube/v3/search searches youtube_catalogue.json (a made-up catalogue beside this file);
 *   every catalogue thumbnail is served as one placeholder picture (video_thumbnail.png).
 */
public class StandInServer {

    static class User {
        String id = "", name = "", email = "", gender = "", dob = "", phone = "", picture = "", language = "";
        String code = "", signupCode = "";
        BigDecimal earning = BigDecimal.ZERO;
        int points;
    }

    static class Video {
        String videoId, owner, url, title, thumb;
        int views;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final int port;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Set<String> views = new HashSet<>(), wishlist = new HashSet<>(), deleteRequests = new HashSet<>();
    private final List<String> payouts = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final JsonArray catalogue;
    private int nextUserId = 1, nextVideoId = 1;

    public StandInServer(int port) throws IOException {
        this.port = port;
        try (InputStream in = StandInServer.class.getResourceAsStream("/youtube_catalogue.json")) {
            catalogue = in == null ? new JsonArray()
                    : gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonArray.class);
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/default_avatar.png")) {
            pictures.put("pictures/default.png", in.readAllBytes());
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("/video_thumbnail.png")) {
            byte[] thumbnail = in.readAllBytes();
            for (JsonElement e : catalogue) {
                String url = e.getAsJsonObject().getAsJsonObject("snippet").getAsJsonObject("thumbnails")
                        .getAsJsonObject("default").get("url").getAsString();
                // Every catalogue thumbnail path maps to the same placeholder bytes, where YouTube
                // serves each video's own thumbnail.
                pictures.put(url.substring(url.indexOf("pictures/")), thumbnail);
            }
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        System.out.println("Stand-in server on http://localhost:" + server.port + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> query = urlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            form = urlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        Object answer;
        int status = 200;
        synchronized (this) {
            if (path.startsWith("pictures/") && pictures.containsKey(path)) {
                reply(ex, 200, "image/jpeg", pictures.get(path));
                return;
            } else if (path.equals("youtube/v3/search")) {
                // Any key value passes, and a missing one gets 400 with a plain-text body, whereas
                // the YouTube Data API checks the key and reports errors as a JSON error object.
                status = query.containsKey("key") ? 200 : 400;
                answer = status == 200 ? search(query) : "API key missing";
            } else {
                answer = backend(path, query.getOrDefault("id", form.getOrDefault("id", "")), form, files);
            }
        }
        boolean text = answer instanceof String;
        reply(ex, status, text ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8",
                (text ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
    }

    private Object backend(String path, String id, Map<String, String> form, Map<String, byte[]> files) {
        User byId = null;
        for (User u : users.values()) {
            if (!id.isEmpty() && u.id.equals(id)) {
                byId = u;
            }
        }
        switch (path) {
            case "api/registerUser": {
                String email = form.getOrDefault("email", "");
                boolean first = !users.containsKey(email);
                JsonObject data = profile(user(email));
                data.addProperty("userType", first ? "1" : "2");
                JsonObject out = new JsonObject();
                out.add("data", data);
                return out;
            }
            case "api/userProfile": {
                User u = user(form.getOrDefault("email", ""));
                u.name = form.getOrDefault("name", u.name);
                u.gender = form.getOrDefault("gender", u.gender);
                u.dob = form.getOrDefault("dob", u.dob);
                u.phone = form.getOrDefault("phone", u.phone);
                if (files.containsKey("picture")) {
                    u.picture = savePicture(files.get("picture"));
                }
                String ref = form.getOrDefault("referencecode", "").replaceFirst("^rockettube/", "");
                for (User referrer : users.values()) {
                    if (u.signupCode.isEmpty() && referrer != u && !ref.isEmpty() && referrer.code.equals(ref)) {
                        u.signupCode = ref;
                        referrer.earning = referrer.earning.add(BigDecimal.ONE);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("data", profile(u));
                return out;
            }
            case "UserValidationAPI": {
                String email = form.getOrDefault("email", "");
                if (email.isEmpty()) {
                    return "Null";
                }
                User u = users.get(email);
                return u != null && !u.id.isEmpty() ? u.id : "New User!";
            }
            case "user_profile_post_api": {
                String email = form.getOrDefault("email", "");
                if (form.getOrDefault("name", "").isEmpty() || form.getOrDefault("cell", "").isEmpty() || email.isEmpty()) {
                    return "Compulsory fields must be filled!";
                }
                User u = user(email);
                if (!u.id.isEmpty()) {
                    return "Something went wrong!";
                }
                u.id = String.valueOf(nextUserId++);
                u.name = form.get("name");
                u.phone = form.get("cell");
                u.gender = form.getOrDefault("gender", "");
                u.dob = form.getOrDefault("dob", "");
                u.picture = form.getOrDefault("picture", "");
                return u.id;
            }
            case "show_allvideo_api": {
                JsonArray out = new JsonArray();
                for (Video v : videos.values()) {
                    if (id.isEmpty() || !v.owner.equals(id) && !views.contains(id + "|" + v.videoId)) {
                        out.add(video(v, false));
                    }
                }
                return out;
            }
            case "post_single_view_api": {
                Video v = videos.get(form.getOrDefault("videoid", ""));
                String key = form.getOrDefault("userid", "") + "|" + form.getOrDefault("videoid", "");
                if (v == null) {
                    return "Something went wrong!";
                }
                if (!views.add(key)) {
                    return "Already viewed!";
                }
                v.views++;
                return "Insert Successfully!";
            }
            case "wishlist_api":
                return wishlist.add(form.get("user_id") + "|" + form.get("video_id"))
                        ? "Added to wishlist!" : "Already in wishlist!";
            case "delete_request_api":
                return deleteRequests.add(form.get("request_by") + "|" + form.get("requested_video"))
                        ? "Request sent!" : "Request already sent!";
            case "deleteMyvideoApi":
                videos.remove(id);
                views.removeIf(key -> key.endsWith("|" + id));
                return "Video deleted!";
        }
        if (byId == null) {
            return "Something went wrong!";
        }
        User u = byId;
        switch (path) {
            case "user_get_earning_points_api": {
                int own = 0, total = 0;
                for (Video v : videos.values()) {
                    if (v.owner.equals(u.id)) {
                        own++;
                        total += v.views;
                    }
                }
                JsonArray out = new JsonArray();
                JsonObject first = new JsonObject();
                first.addProperty("earning", u.earning.stripTrailingZeros().toPlainString());
                first.addProperty("points", String.valueOf(u.points));
                first.addProperty("picture", u.picture);
                first.addProperty("total_videos", String.valueOf(own));
                out.add(first);
                out.add(single("total_referal", String.valueOf(downLinks(u).size())));
                out.add(single("total_views", String.valueOf(total)));
                return out;
            }
            case "BuyPointsAPI":
                if (u.earning.compareTo(BigDecimal.ONE) < 0) {
                    return "Insufficient balance!";
                }
                u.earning = u.earning.subtract(BigDecimal.ONE);
                u.points += 100;
                return "Transaction Successfull!";
            case "sendBalanceAPI": {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(form.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    return "Insufficient balance!";
                }
                if (amount.compareTo(BigDecimal.ONE) < 0 || amount.compareTo(u.earning) > 0
                        || form.getOrDefault("email", "").isEmpty()) {
                    return "Insufficient balance!";
                }
                u.earning = u.earning.subtract(amount);
                payouts.add(u.id + "|" + form.get("email") + "|" + amount);
                return "Sent!";
            }
            case "post_update_user_info": {
                for (Map.Entry<String, String> field : form.entrySet()) {
                    String value = field.getValue();
                    switch (field.getKey()) {
                        case "name": u.name = value; break;
                        case "cell": u.phone = value; break;
                        case "dob": u.dob = value; break;
                        case "gender": u.gender = value; break;
                        case "email": u.email = value; break;
                        case "language": u.language = value; break;
                        case "picture": u.picture = savePicture(Base64.getMimeDecoder().decode(value)); break;
                        default: break;
                    }
                }
                return "Updated Successfully!";
            }
            case "video_post_api": {
                for (Video v : videos.values()) {
                    if (v.owner.equals(u.id) && v.url.equals(form.get("video_url"))) {
                        return "Video already added!";
                    }
                }
                Video v = new Video();
                v.videoId = String.valueOf(nextVideoId++);
                v.owner = u.id;
                v.url = form.getOrDefault("video_url", "");
                v.title = form.getOrDefault("video_title", "");
                v.thumb = form.getOrDefault("video_thum", "");
                videos.put(v.videoId, v);
                return "Video added!";
            }
            case "show_my_videos_api": {
                JsonArray out = new JsonArray();
                for (Video v : videos.values()) {
                    if (v.owner.equals(u.id)) {
                        out.add(video(v, true));
                    }
                }
                if (out.size() == 0) {
                    out.add(single("status", "Something wen't wrong!"));
                }
                return out;
            }
            case "update_points":
                u.points++;
                return "Updated Successfully!";
            case "GetUserAPI": {
                // the profile's fields, with the phone named cell
                JsonObject o = profile(u);
                o.add("cell", o.remove("phone"));
                JsonArray out = new JsonArray();
                out.add(o);
                return out;
            }
            case "show_all_down_links_api": {
                JsonArray out = new JsonArray();
                for (User other : downLinks(u)) {
                    out.add(single("reciever_code", other.code));
                }
                return out;
            }
            default:
                return "Something went wrong!";
        }
    }

    private User user(String email) {
        User u = users.get(email);
        if (u == null) {
            u = new User();
            u.email = email;
            u.code = email.split("@")[0];
            u.picture = "http://localhost:" + port + "/pictures/default.png";
            users.put(email, u);
        }
        return u;
    }

    /** The users who signed up with this user's code. */
    private List<User> downLinks(User u) {
        List<User> out = new ArrayList<>();
        for (User other : users.values()) {
            if (!u.code.isEmpty() && other.signupCode.equals(u.code)) {
                out.add(other);
            }
        }
        return out;
    }

    private String savePicture(byte[] bytes) {
        String name = "pictures/" + (pictures.size() + 1) + ".jpg";
        pictures.put(name, bytes);
        return "http://localhost:" + port + "/" + name;
    }

    private JsonObject video(Video v, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("video_id", v.videoId);
        o.addProperty("video_url", v.url);
        o.addProperty("video_title", v.title);
        o.addProperty("video_thum", v.thumb);
        if (own) {
            o.addProperty("total_views", String.valueOf(v.views));
            o.addProperty("status", "ok");
        }
        return o;
    }

    private static JsonObject single(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("gender", u.gender);
        o.addProperty("dob", u.dob);
        o.addProperty("phone", u.phone);
        o.addProperty("picture", u.picture);
        return o;
    }

    /** The catalogue's items of the asked type (and channel) whose title or description holds every word of q. */
    private JsonObject search(Map<String, String> query) {
        // Without a type only videos are searched; the YouTube Data API's default covers videos,
        // channels and playlists.
        String kind = "youtube#" + query.getOrDefault("type", "video");
        String channel = query.getOrDefault("channelId", "");
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        // maxResults is not checked against the API's range of 0 to 50, and results are not paged:
        // later matches are dropped, with no page token to reach them.
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JsonArray items = new JsonArray();
        for (JsonElement e : catalogue) {
            JsonObject item = e.getAsJsonObject();
            JsonObject snippet = item.getAsJsonObject("snippet");
            String text = (snippet.get("title").getAsString() + " " + snippet.get("description").getAsString())
                    .toLowerCase(Locale.ROOT);
            boolean match = item.getAsJsonObject("id").get("kind").getAsString().equals(kind)
                    && (channel.isEmpty() || snippet.get("channelId").getAsString().equals(channel));
            // An item matches only if every word of q is a substring of its title or description,
            // and items keep catalogue order, while the real search orders by relevance unless
            // told otherwise.
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match && items.size() < max) {
                items.add(item);
            }
        }
        // Only items is sent; the real response also carries kind, etag, pageInfo and other
        // fields.
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    private static Map<String, String> urlEncoded(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Splits a multipart/form-data body into its fields and files (the parts that have a file name). */
    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
