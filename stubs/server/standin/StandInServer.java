/*
 * Stands in for the app's web service (the server behind remote config's SERVER_URL), which
 * cannot be reached from here. It answers the calls of util.ApiInterface (form POSTs to
 * PunjabiData/<Call>) and of JSONParser (PunjabiData/getNoti, PunjabiData/getMoreNoti), serves
 * punjabiterms.html, the thumbnails and the video files, all from its own plain data file
 * (stubs/server-data/data.json, or the folder named by -Dstandin.data). The key it expects is
 * KEY in the settings file (stubs/remote-config.properties, or -Dremoteconfig.file). Counters
 * live in memory, so a fresh server starts from the data file. Listens on 127.0.0.1 only.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {

    /** Videos per page; pages start at 0. */
    public static final int PAGE_SIZE = 6;

    private static final Pattern IMAGE = Pattern.compile("/images/(video|category|tag|ad|adbanner)-(\\d+)\\.png");
    private static final Pattern VIDEO = Pattern.compile("/videos/video-(\\d+)\\.mp4");

    // The data file's shape: plain names; the answers use the app's JSON keys.
    static class Data {
        List<Category> categories;
        List<Tag> tags;
        List<Filter> filters;
        List<Video> videos;
        List<AdType> adTypes;
        List<Ad> ads;
        List<Noti> notifications, moreNotifications;
    }

    static class Category { int id; String name; }

    static class Tag { int id; String name; boolean language, home; }

    static class Filter { String name, sort; }

    static class Video {
        int id, category;
        String title, date;
        List<Integer> tags;
        int views, downloads, likes, shares, wshares;
    }

    static class AdType { String id, name, order; }

    static class Ad { String id, type, title, desc, stars, downloads, link, order; boolean enabled; }

    static class Noti { String created_at, title, notification; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final String key;
    private final Path dataDir;
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private StandInServer(Path settings, Path dataDir) throws IOException {
        Properties props = new Properties();
        try (Reader r = Files.newBufferedReader(settings)) {
            props.load(r);
        }
        key = props.getProperty("KEY");
        if (key == null || key.isEmpty()) throw new IllegalStateException("no KEY in " + settings);
        this.dataDir = dataDir;
        try (Reader r = Files.newBufferedReader(dataDir.resolve("data.json"))) {
            data = gson.fromJson(r, Data.class);
        }
    }

    private static Path settingsFile() {
        return Path.of(System.getProperty("remoteconfig.file", "stubs/remote-config.properties"));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(settingsFile(), Path.of(System.getProperty("standin.data", "stubs/server-data")));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs alone on the port of SERVER_URL in the settings file. */
    public static void main(String[] args) throws IOException {
        Properties props = new Properties();
        try (Reader r = Files.newBufferedReader(settingsFile())) {
            props.load(r);
        }
        StandInServer s = start(URI.create(props.getProperty("SERVER_URL")).getPort());
        System.out.println("stand-in web service on " + s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path), video = VIDEO.matcher(path);
            if (path.startsWith("/PunjabiData/")) {
                Map<String, String> params = params(ex);
                Object answer;
                synchronized (this) {
                    answer = answer(path.substring("/PunjabiData/".length()), params);
                }
                if (answer == null) send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/punjabiterms.html")) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(dataDir.resolve("punjabiterms.html")));
            } else if (image.matches() && exists(image.group(1), image.group(2))) {
                int width = image.group(1).equals("adbanner") ? 96 : 48;
                send(ex, 200, "image/png", file(path, () -> png(path.hashCode(), width, 48)));
            } else if (video.matches() && exists("video", video.group(1))) {
                send(ex, 200, "video/mp4", file(path, () -> mp4(path.hashCode())));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The query string and, for a POST, the url-encoded form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- the calls ----

    private Object answer(String call, Map<String, String> p) {
        boolean noti = call.equals("getNoti") || call.equals("getMoreNoti");
        if (!noti && !CALLS.contains(call)) return null;
        if (!key.equals(p.get("key"))) return noti ? Map.of("success", "0") : Map.of("success", 0);
        try {
            switch (call) {
                case "getNoti": return notis(data.notifications);
                case "getMoreNoti": return notis(data.moreNotifications);
                case "GetHomeFilterList":
                    return ok("filterData", data.filters.stream().map(f -> Map.of("filter_name", f.name)).collect(Collectors.toList()));
                case "GetHomeTagList": return ok("tagData", tags(data.tags, t -> t.home));
                case "GetLanguageList": return ok("tagData", tags(data.tags, t -> t.language));
                case "GetTrending": {
                    // Tags that have videos, the most watched (sum of their videos' views) first.
                    List<Tag> trending = new ArrayList<>(data.tags);
                    trending.removeIf(t -> videos(v -> v.tags.contains(t.id)).isEmpty());
                    trending.sort(Comparator.comparingInt((Tag t) -> -videos(v -> v.tags.contains(t.id)).stream().mapToInt(v -> v.views).sum())
                            .thenComparingInt(t -> t.id));
                    return ok("tagData", tags(trending, t -> true));
                }
                case "GetrelatedTags": {
                    Video video = video(p.get("video_id"));
                    return video == null ? fail() : ok("tagData", tags(data.tags, t -> video.tags.contains(t.id)));
                }
                case "GetCategory":
                    return ok("categoryData", data.categories.stream().map(this::category).collect(Collectors.toList()));
                case "GetAdsType": {
                    // Types that have an enabled ad, in TypeOrder.
                    List<Map<String, Object>> types = data.adTypes.stream()
                            .filter(t -> data.ads.stream().anyMatch(a -> a.enabled && a.type.equals(t.id)))
                            .sorted(Comparator.comparingInt(t -> Integer.parseInt(t.order)))
                            .map(t -> row("TypeID", t.id, "TypeName", t.name, "TypeOrder", t.order))
                            .collect(Collectors.toList());
                    return counted("adstypedata", types);
                }
                case "GetAds": {
                    String type = p.get("type_id");
                    return counted("adsdata", data.ads.stream()
                            .filter(a -> a.enabled && a.type.equals(type))
                            .sorted(Comparator.comparingInt(a -> Integer.parseInt(a.order)))
                            .map(this::ad).collect(Collectors.toList()));
                }
                case "GetAllThumbnailDetails": {
                    String filter = p.getOrDefault("filter", "");
                    if (filter.equals("ALL")) return page(videos(v -> true), p);
                    Filter f = data.filters.stream().filter(x -> x.name.equals(filter)).findFirst().orElse(null);
                    if (f == null) return fail();
                    List<Video> sorted = videos(v -> true);
                    sorted.sort(sortKey(f.sort).reversed().thenComparingInt(v -> v.id));
                    return page(sorted, p);
                }
                case "GetCategoryWiseVideo": {
                    int cat = Integer.parseInt(p.get("cat_id"));
                    return typed(p, "CAT") ? page(videos(v -> v.category == cat), p) : fail();
                }
                case "GetLanguageVideo": {
                    int tag = Integer.parseInt(p.get("tag_id"));
                    return typed(p, "TAG") ? page(videos(v -> v.tags.contains(tag)), p) : fail();
                }
                case "GetsearchVideo": {
                    String text = p.getOrDefault("search", "").trim().toLowerCase();
                    return typed(p, "SEARCH") ? page(videos(v -> !text.isEmpty() && v.title.toLowerCase().contains(text)), p) : fail();
                }
                case "GetrelatedVideo": {
                    // Same category or a shared tag; the video itself is left out.
                    Video video = video(p.get("video_id"));
                    if (video == null || !typed(p, "RELATED")) return fail();
                    return page(videos(v -> v != video
                            && (v.category == video.category || v.tags.stream().anyMatch(video.tags::contains))), p);
                }
                case "VideoAction": {
                    Video video = video(p.get("video_id"));
                    String type = p.getOrDefault("type", "");
                    if (video == null || !(type.equals("plus") || type.equals("minus"))) return fail();
                    if (!count(video, p.getOrDefault("action", ""), type.equals("plus") ? 1 : -1)) return fail();
                    return ok("thumbData", List.of(thumb(video)));
                }
                default: return null;
            }
        } catch (NumberFormatException | NullPointerException e) {
            return fail(); // a missing or non-numeric page or id
        }
    }

    private static final List<String> CALLS = List.of("GetHomeFilterList", "GetHomeTagList", "GetLanguageList",
            "GetTrending", "GetrelatedTags", "GetCategory", "GetAdsType", "GetAds", "GetAllThumbnailDetails",
            "GetCategoryWiseVideo", "GetLanguageVideo", "GetsearchVideo", "GetrelatedVideo", "VideoAction");

    private static Map<String, Object> fail() {
        return Map.of("success", 0);
    }

    private static Map<String, Object> ok(String listKey, List<?> list) {
        return row("success", 1, listKey, list);
    }

    /** With the list's size under "count"; success 2 when the list is empty. */
    private static Map<String, Object> counted(String listKey, List<?> list) {
        return row("success", list.isEmpty() ? 2 : 1, "count", list.size(), listKey, list);
    }

    private static boolean typed(Map<String, String> p, String type) {
        return type.equals(p.get("type"));
    }

    /** One page: success 1 with its videos, or success 2 with an empty list past the end. */
    private Map<String, Object> page(List<Video> list, Map<String, String> p) {
        int page = Integer.parseInt(p.get("page"));
        if (page < 0) return fail();
        int from = Math.min(list.size(), page * PAGE_SIZE), to = Math.min(list.size(), from + PAGE_SIZE);
        List<Map<String, Object>> rows = list.subList(from, to).stream().map(this::thumb).collect(Collectors.toList());
        return row("success", rows.isEmpty() ? 2 : 1, "thumbData", rows);
    }

    private Map<String, Object> notis(List<Noti> list) {
        if (list.isEmpty()) return Map.of("success", "2");
        List<Noti> newest = new ArrayList<>(list);
        newest.sort(Comparator.comparing((Noti n) -> n.created_at).reversed());
        return row("success", "1", "data", newest);
    }

    private List<Video> videos(Predicate<Video> which) {
        return data.videos.stream().filter(which).sorted(Comparator.comparingInt(v -> v.id)).collect(Collectors.toList());
    }

    private Video video(String id) {
        int n = Integer.parseInt(id);
        return data.videos.stream().filter(v -> v.id == n).findFirst().orElse(null);
    }

    private static Comparator<Video> sortKey(String sort) {
        switch (sort) {
            case "date": return Comparator.comparing(v -> v.date);
            case "views": return Comparator.comparingInt(v -> v.views);
            case "likes": return Comparator.comparingInt(v -> v.likes);
            case "downloads": return Comparator.comparingInt(v -> v.downloads);
            case "shares": return Comparator.comparingInt(v -> v.shares + v.wshares);
            default: throw new IllegalStateException("unknown sort " + sort + " in data.json");
        }
    }

    /** Adds delta to the counter the action names; false for an unknown action. */
    private static boolean count(Video v, String action, int delta) {
        switch (action) {
            case "VideoView": v.views = Math.max(0, v.views + delta); return true;
            case "VideoDownload": v.downloads = Math.max(0, v.downloads + delta); return true;
            case "VideoLike": v.likes = Math.max(0, v.likes + delta); return true;
            case "VideoShare": v.shares = Math.max(0, v.shares + delta); return true;
            case "WVideoShare": v.wshares = Math.max(0, v.wshares + delta); return true;
            default: return false;
        }
    }

    // ---- rows in the app's JSON keys ----

    private Map<String, Object> thumb(Video v) {
        String tagNames = v.tags.stream().map(id -> tag(id).name).collect(Collectors.joining(", "));
        String language = v.tags.stream().filter(id -> tag(id).language).map(String::valueOf).findFirst().orElse("");
        return row("wp_post_Id", v.id, "video_title", v.title,
                "video_path", baseUrl() + "videos/video-" + v.id + ".mp4",
                "video_image_path", baseUrl() + "images/video-" + v.id + ".png",
                "videotag", tagNames, "language_Id", language, "cat_Id", String.valueOf(v.category),
                "video_view", v.views, "video_download", v.downloads, "video_like", v.likes,
                "videoshare", v.shares, "wvideoshare", v.wshares);
    }

    private Map<String, Object> category(Category c) {
        List<Video> list = videos(v -> v.category == c.id);
        return row("wp_cat_Id", c.id, "name", c.name, "IconPath", baseUrl() + "images/category-" + c.id + ".png",
                "DateTime", newest(list), "CategoryCounter", list.size());
    }

    private List<Map<String, Object>> tags(List<Tag> tags, Predicate<Tag> which) {
        return tags.stream().filter(which).map(t -> {
            List<Video> list = videos(v -> v.tags.contains(t.id));
            return row("wp_tag_Id", t.id, "tag_name", t.name, "IconPath", baseUrl() + "images/tag-" + t.id + ".png",
                    "DateTime", newest(list), "TagCounter", list.size());
        }).collect(Collectors.toList());
    }

    private Map<String, Object> ad(Ad a) {
        return row("ID", a.id, "AdTypeID", a.type, "AdTitle", a.title, "AdDesc", a.desc, "AdStar", a.stars,
                "AdDownload", a.downloads, "AdLink", a.link, "AdOrder", a.order, "Enable", a.enabled ? "1" : "0",
                "AdIcon", baseUrl() + "images/ad-" + a.id + ".png", "AdBanner", baseUrl() + "images/adbanner-" + a.id + ".png",
                "AdBigBanner", baseUrl() + "images/adbanner-" + a.id + ".png");
    }

    private static String newest(List<Video> list) {
        return list.stream().map(v -> v.date).max(String::compareTo).orElse("");
    }

    private Tag tag(int id) {
        return data.tags.stream().filter(t -> t.id == id).findFirst().orElseThrow();
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- files ----

    private boolean exists(String kind, String id) {
        switch (kind) {
            case "video": return data.videos.stream().anyMatch(v -> String.valueOf(v.id).equals(id));
            case "category": return data.categories.stream().anyMatch(c -> String.valueOf(c.id).equals(id));
            case "tag": return data.tags.stream().anyMatch(t -> String.valueOf(t.id).equals(id));
            default: return data.ads.stream().anyMatch(a -> a.id.equals(id));
        }
    }

    private interface Maker { byte[] make() throws IOException; }

    private synchronized byte[] file(String path, Maker maker) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null) files.put(path, bytes = maker.make());
        return bytes;
    }

    /** A plain one-colour PNG, the colour taken from the seed. */
    private static byte[] png(int seed, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A 4 KB placeholder: an MP4 "ftyp" box, then a "free" box of filler bytes. */
    private static byte[] mp4(int seed) {
        byte[] b = new byte[4096];
        byte[] head = "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, b, 0, head.length);
        int free = b.length - head.length;
        byte[] freeHead = {(byte) (free >>> 24), (byte) (free >>> 16), (byte) (free >>> 8), (byte) free, 'f', 'r', 'e', 'e'};
        System.arraycopy(freeHead, 0, b, head.length, freeHead.length);
        for (int i = head.length + 8; i < b.length; i++) b[i] = (byte) (seed + i * 31);
        return b;
    }
}
