// Stand-in for the app's PHP API server: answers its endpoints from users, videos, likes, follows... kept in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    static final int PAGE = 30;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> videos = new LinkedHashMap<>();
    final Map<String, JSONObject> sounds = new LinkedHashMap<>();
    final Set<String> likes = new HashSet<>();   // "fbId|videoId", on top of each video's seed count
    final Set<String> follows = new HashSet<>(); // "follower|followed"
    final Set<String> blocks = new HashSet<>();  // "blocker|blocked"
    final Map<String, Integer> views = new HashMap<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    HttpServer http;
    String base;

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/data.json")) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            s.fill(s.users, data.getJSONArray("users"), "fb_id");
            s.fill(s.sounds, data.getJSONArray("sounds"), "id");
            s.fill(s.videos, data.getJSONArray("videos"), "id");
            JSONArray f = data.getJSONArray("follows");
            for (int i = 0; i < f.length(); i++) {
                s.follows.add(f.getJSONArray(i).getString(0) + "|" + f.getJSONArray(i).getString(1));
            }
            JSONArray c = data.getJSONArray("comments");
            for (int i = 0; i < c.length(); i++) {
                s.comments.add(c.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.http.createContext("/app_api/index.php", s::api);
        s.http.createContext("/files/", s::file);
        s.http.start();
        return s;
    }

    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).base());
    }

    void fill(Map<String, JSONObject> map, JSONArray items, String key) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            map.put(items.getJSONObject(i).getString(key), items.getJSONObject(i));
        }
    }

    // ---- HTTP ----

    void api(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String p = "";
        for (String part : (query == null ? "" : query).split("&")) {
            if (part.startsWith("p=")) {
                p = part.substring(2);
            }
        }
        JSONObject answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            answer = p.equals("uploadVideo") ? upload(body)
                    : answer(p, body.isBlank() ? new JSONObject() : new JSONObject(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            answer = fail("bad request");
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        if (!name.matches("(video|thumb|gif|user|sound)_[\\w-]+\\.(mp4|png|gif|mp3|aac)")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String kind = name.substring(0, name.indexOf('_'));
        String id = name.substring(name.indexOf('_') + 1, name.lastIndexOf('.'));
        String ext = name.substring(name.lastIndexOf('.') + 1);
        Map<String, JSONObject> owner = kind.equals("user") ? users : kind.equals("sound") ? sounds : videos;
        if (!owner.containsKey(id)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        switch (ext) {
            case "png" -> send(ex, 200, "image/png", Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
            case "gif" -> send(ex, 200, "image/gif", Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
            case "mp4" -> send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            case "mp3" -> send(ex, 200, "audio/mpeg", new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            default -> send(ex, 200, "audio/aac", new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0, 0x1F, (byte) 0xFC});
        }
    }

    // multipart: the text part fb_id and the file part video; the upload becomes a new video of that user
    JSONObject upload(String body) throws JSONException {
        String fb = "";
        int size = -1;
        for (String part : body.split("\r\n--")) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0 && part.contains("name=\"fb_id\"")) {
                fb = part.substring(start + 4).trim();
            } else if (start >= 0 && part.contains("name=\"video\"")) {
                // Only the length of the video part is kept, and it equals the byte count because
                // the body was read as ISO-8859-1; the bytes themselves are dropped, and file()
                // answers every video id with the same fixed bytes.
                size = part.length() - start - 4;
            }
        }
        if (!users.containsKey(fb) || size < 0) {
            return fail("user or video missing");
        }
        String id = String.valueOf(videos.size() + 1);
        videos.put(id, new JSONObject().put("id", id).put("fb_id", fb).put("description", "").put("sound", "1").put("likes", 0));
        return ok(obj("response", "Uploaded " + size + " bytes"));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- endpoints ----

    JSONObject answer(String p, JSONObject r) throws JSONException {
        String fb = r.optString("fb_id");
        JSONObject v = videos.get(r.optString("video_id"));
        switch (p) {
            case "showAllVideos": {
                if (r.has("video_id")) {
                    return v == null ? fail("video not found") : ok(new JSONArray().put(video(v, fb, true)));
                }
                boolean following = r.optString("type").equals("following");
                return ok(page(videoList(x -> !blocks.contains(fb + "|" + x.optString("fb_id"))
                        && (!following || follows.contains(fb + "|" + x.optString("fb_id"))), fb, true), r));
            }
            case "showMyAllVideos":
                return profile(fb, r.optString("my_fb_id"), r, videoList(x -> x.optString("fb_id").equals(fb), r.optString("my_fb_id"), false));
            case "my_liked_video":
                return profile(fb, "", r, videoList(x -> likes.contains(fb + "|" + x.optString("id")), fb, false));
            case "downloadFile":
                return v == null ? fail("video not found") : ok(obj("download_url", base + "/files/video_" + v.optString("id") + ".mp4"));
            case "likeDislikeVideo": {
                if (v == null || !users.containsKey(fb)) {
                    return fail("video or user not found");
                }
                String key = fb + "|" + v.optString("id");
                boolean like = r.optString("action").equals("1");
                if (like) {
                    likes.add(key);
                } else {
                    likes.remove(key);
                }
                return ok(obj("response", like ? "Liked" : "Unliked"));
            }
            case "updateVideoView": {
                if (!videos.containsKey(r.optString("id"))) {
                    return fail("video not found");
                }
                views.merge(r.optString("id"), 1, Integer::sum);
                return ok(obj("response", "View counted"));
            }
            case "postComment":
                if (v == null || !users.containsKey(fb) || r.optString("comment").isBlank()) {
                    return fail("video, user or comment missing");
                }
                comments.add(new JSONObject().put("fb_id", fb).put("video_id", v.optString("id"))
                        .put("comments", r.optString("comment")).put("created", LocalDateTime.now().format(TIME)));
                // fall through: answer with the video's comments
            case "showVideoComments": {
                if (v == null) {
                    return fail("video not found");
                }
                JSONArray list = new JSONArray();
                for (JSONObject c : comments) {
                    if (c.optString("video_id").equals(v.optString("id"))) {
                        JSONObject u = users.get(c.optString("fb_id"));
                        list.put(new JSONObject(c.toString()).put("user_info", new JSONObject().put("first_name", u.optString("first_name"))
                                .put("last_name", u.optString("last_name")).put("username", u.optString("username")).put("profile_pic", pic(u))));
                    }
                }
                return ok(list);
            }
            case "sendPushNotification":
                return users.containsKey(r.optString("receiverid")) ? ok(obj("response", "Notification sent")) : fail("receiver not found");
            case "follow_users":
                return relation(follows, fb, r.optString("followed_fb_id"), r.optString("status").equals("1"), "Followed", "Unfollowed");
            case "UserBlockAndUnBlock":
                return relation(blocks, fb, r.optString("block_user_fb_id"), r.optString("status").equals("block"), "Blocked", "Unblocked");
            case "user_reported":
                return report(r, users.containsKey(r.optString("report_user_fb_id")));
            case "video_reported_by_user":
                return report(r, v != null);
            case "signup": {
                JSONObject u = users.get(fb);
                if (u == null) {
                    if (fb.isEmpty()) {
                        return fail("fb_id missing");
                    }
                    String name = (r.optString("first_name") + "_" + r.optString("last_name")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "");
                    for (JSONObject other : users.values()) {
                        name = other.optString("username").equals(name) ? name + fb : name;
                    }
                    u = new JSONObject().put("fb_id", fb).put("first_name", r.optString("first_name")).put("last_name", r.optString("last_name"))
                            .put("username", name).put("verified", "0").put("bio", "").put("gender", r.optString("gender"))
                            .put("email", r.optString("email")).put("signup_type", r.optString("signup_type"));
                    users.put(fb, u);
                }
                return ok(userInfo(u).put("fb_id", fb));
            }
            case "edit_profile": {
                JSONObject u = users.get(fb);
                if (u == null) {
                    return fail("user not found");
                }
                for (String key : new String[] {"first_name", "last_name", "bio"}) {
                    if (r.has(key)) {
                        u.put(key, r.optString(key));
                    }
                }
                return ok(obj("response", "Profile updated"));
            }
            case "getVerified":
                if (!users.containsKey(fb) || r.optString("attachment").isEmpty()) {
                    return fail("user or attachment missing");
                }
                return ok(obj("response", "Verification request sent"));
            case "search":
                return search(r, r.optString("keyword").toLowerCase(Locale.ROOT), fb);
            default:
                return fail("unknown");
        }
    }

    JSONObject profile(String fb, String viewer, JSONObject r, JSONArray list) throws JSONException {
        JSONObject u = users.get(fb);
        if (u == null) {
            return fail("user not found");
        }
        JSONArray paged = page(list, r);
        return ok(new JSONObject().put("fb_id", fb).put("user_info", userInfo(u).put("is_username_changed", "0"))
                .put("follow_Status", new JSONObject().put("follow", follows.contains(viewer + "|" + fb) ? "1" : "0"))
                .put("user_videos", paged.length() == 0 ? new JSONArray().put(0) : paged));
    }

    JSONObject relation(Set<String> set, String from, String to, boolean add, String added, String removed) throws JSONException {
        if (!users.containsKey(from) || !users.containsKey(to) || from.equals(to)) {
            return fail("user not found");
        }
        if (add) {
            set.add(from + "|" + to);
        } else {
            set.remove(from + "|" + to);
        }
        return ok(obj("response", add ? added : removed));
    }

    JSONObject report(JSONObject r, boolean found) throws JSONException {
        if (!found || r.optString("reason").isBlank()) {
            return fail("nothing to report");
        }
        reports.add(r);
        return ok(obj("response", "Reported"));
    }

    JSONObject search(JSONObject r, String key, String fb) throws JSONException {
        JSONArray list = new JSONArray();
        switch (r.optString("type")) {
            case "users":
                for (JSONObject u : users.values()) {
                    String names = u.optString("first_name") + " " + u.optString("last_name") + " " + u.optString("username");
                    if (names.toLowerCase(Locale.ROOT).contains(key)) {
                        int count = 0;
                        for (JSONObject x : videos.values()) {
                            count += x.optString("fb_id").equals(u.optString("fb_id")) ? 1 : 0;
                        }
                        list.put(new JSONObject().put("fb_id", u.optString("fb_id")).put("first_name", u.optString("first_name"))
                                .put("last_name", u.optString("last_name")).put("username", u.optString("username"))
                                .put("profile_pic", pic(u)).put("videos", "" + count));
                    }
                }
                break;
            case "video":
                list = videoList(x -> x.optString("description").toLowerCase(Locale.ROOT).contains(key), fb, true);
                break;
            case "sound":
                for (JSONObject s : sounds.values()) {
                    if (s.optString("sound_name").toLowerCase(Locale.ROOT).contains(key)) {
                        list.put(sound(s).put("description", s.optString("description")).put("section", s.optString("section")));
                    }
                }
                break;
            default:
                return fail("unknown search type");
        }
        return ok(page(list, r));
    }

    // ---- shapes ----

    JSONArray videoList(Predicate<JSONObject> filter, String viewer, boolean withUser) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject x : videos.values()) {
            if (filter.test(x)) {
                list.put(video(x, viewer, withUser));
            }
        }
        return list;
    }

    JSONObject video(JSONObject x, String viewer, boolean withUser) throws JSONException {
        String id = x.optString("id");
        int commentCount = 0;
        for (JSONObject c : comments) {
            commentCount += c.optString("video_id").equals(id) ? 1 : 0;
        }
        JSONObject o = new JSONObject().put("id", id).put("fb_id", x.optString("fb_id"))
                .put("video", base + "/files/video_" + id + ".mp4").put("thum", base + "/files/thumb_" + id + ".png")
                .put("gif", base + "/files/gif_" + id + ".gif").put("description", x.optString("description"))
                .put("liked", likes.contains(viewer + "|" + id) ? "1" : "0")
                .put("is_block", blocks.contains(viewer + "|" + x.optString("fb_id")) ? "1" : "0")
                .put("created", LocalDateTime.of(2024, 6, 1, 12, 0).minusHours(Integer.parseInt(id)).format(TIME))
                .put("sound", sound(sounds.get(x.optString("sound"))))
                .put("count", new JSONObject().put("like_count", "" + likeCount(x)).put("video_comment_count", "" + commentCount)
                        .put("view", "" + views.getOrDefault(id, 0)));
        return withUser ? o.put("user_info", userInfo(users.get(x.optString("fb_id")))) : o;
    }

    int likeCount(JSONObject x) {
        int count = x.optInt("likes");
        for (String l : likes) {
            count += l.endsWith("|" + x.optString("id")) ? 1 : 0;
        }
        return count;
    }

    JSONObject sound(JSONObject s) throws JSONException {
        String file = base + "/files/sound_" + s.optString("id");
        return new JSONObject().put("id", s.optString("id")).put("sound_name", s.optString("sound_name")).put("thum", file + ".png")
                .put("audio_path", new JSONObject().put("mp3", file + ".mp3").put("acc", file + ".aac"));
    }

    JSONObject userInfo(JSONObject u) throws JSONException {
        return new JSONObject().put("first_name", u.optString("first_name")).put("last_name", u.optString("last_name"))
                .put("username", u.optString("username")).put("profile_pic", pic(u))
                .put("verified", u.optString("verified", "0")).put("bio", u.optString("bio"));
    }

    String pic(JSONObject u) {
        return base + "/files/user_" + u.optString("fb_id") + ".png";
    }

    static JSONArray page(JSONArray list, JSONObject r) throws JSONException {
        int from = r.optInt("page", 0) * PAGE;
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE, list.length()); i++) {
            out.put(list.get(i));
        }
        return out;
    }

    static JSONObject obj(String key, String value) {
        return new JSONObject(Map.of(key, value));
    }

    static JSONObject ok(Object msg) {
        return new JSONObject(Map.of("code", "200", "msg", msg instanceof JSONArray ? msg : new JSONArray().put(msg)));
    }

    static JSONObject fail(String msg) {
        return new JSONObject(Map.of("code", "201", "msg", msg));
    }
}
