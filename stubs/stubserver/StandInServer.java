// Stand-in for the app's remote services (templates, video statuses, wallpapers, Instagram
// posts), which cannot be reached here. It answers on 127.0.0.1:443 over HTTPS, building every
// reply from the files of a data folder, and serves each file it lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The data folder holds templates/NAME.mp4 (with templates/thumbs/NAME.png, thumbvideo/NAME.mp4
 * and blend/NAME.png), videos/NAME.mp4 (with videos/NAME.png), wallpapers/* and posts/CODE/*. The
 * key is read from the PKCS12 file named by the system property stubserver.keystore.
 */
public class StandInServer {
    private static final String VIDEO_HOST = "https://videostatus.example/";
    private static final String WALLPAPER_HOST = "https://wallpapers.example/";
    private static final String INSTAGRAM_HOST = "https://www.instagram.com/";

    private final HttpsServer server;
    private final File data;

    private StandInServer(HttpsServer server, File data) {
        this.server = server;
        this.data = data;
    }

    public static StandInServer start(File data) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        StandInServer standIn = new StandInServer(server, data);
        server.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (host.equals("videostatus.example") && path.equals("/getvideostatusfortest.php")) {
            exchange.getRequestBody().readAllBytes();
            JsonArray posts = new JsonArray();
            for (String name : names("templates", ".mp4")) {
                JsonObject post = new JsonObject();
                post.addProperty("file_name", VIDEO_HOST + "templates/" + name);
                posts.add(post);
            }
            JsonObject body = new JsonObject();
            body.add("posts", posts);
            sendJson(exchange, "data", body);
        } else if (host.equals("videostatus.example") && path.equals("/get_video_status.php")) {
            JsonArray videos = new JsonArray();
            for (String name : names("videos", ".mp4")) {
                String title = name.substring(0, name.length() - 4);
                JsonObject video = new JsonObject();
                video.addProperty("video_title", title);
                video.addProperty("video_thumbnail", VIDEO_HOST + "videos/" + title + ".png");
                video.addProperty("video_url", VIDEO_HOST + "videos/" + name);
                videos.add(video);
            }
            sendJson(exchange, "ALL_IN_ONE_VIDEO", videos);
        } else if (host.equals("wallpapers.example") && path.equals("/get_wallpaper.php")) {
            JsonArray wallpapers = new JsonArray();
            for (String name : names("wallpapers", "")) {
                JsonObject wallpaper = new JsonObject();
                wallpaper.addProperty("wallpaper_url", WALLPAPER_HOST + "wallpapers/" + name);
                wallpapers.add(wallpaper);
            }
            sendJson(exchange, "ALL_IN_ONE_WALLPAPER", wallpapers);
        } else if (host.equals("www.instagram.com") && path.matches("/p/[^/]+/?")
                && "__a=1".equals(exchange.getRequestURI().getQuery())) {
            String code = path.split("/")[2];
            String[] files = names("posts/" + code, "");
            if (files.length == 0) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject media;
            if (files.length == 1) {
                media = node(code, files[0]);
            } else {
                JsonArray edges = new JsonArray();
                for (String name : files) {
                    JsonObject edge = new JsonObject();
                    edge.add("node", node(code, name));
                    edges.add(edge);
                }
                JsonObject children = new JsonObject();
                children.add("edges", edges);
                media = new JsonObject();
                media.addProperty("__typename", "GraphSidecar");
                media.addProperty("shortcode", code);
                media.addProperty("display_url", edges.get(0).getAsJsonObject().getAsJsonObject("node")
                        .get("display_url").getAsString());
                media.addProperty("is_video", false);
                media.add("edge_sidecar_to_children", children);
            }
            JsonObject graphql = new JsonObject();
            graphql.add("shortcode_media", media);
            sendJson(exchange, "graphql", graphql);
        } else {
            String relative = host.equals("www.instagram.com") && path.startsWith("/media/")
                    ? "posts/" + path.substring("/media/".length()) : path.substring(1);
            File file = new File(data, relative);
            if (relative.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** The names of the folder's files that end with the suffix, sorted; none for a missing folder. */
    private String[] names(String folder, String suffix) {
        String[] names = new File(data, folder).list((dir, name) -> name.endsWith(suffix) && new File(dir, name).isFile());
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    /**
     * Each node holds only __typename, display_url, is_video and video_url, all pointing at this
     * server's /media/ path; Instagram's real nodes carry many more fields and point display_url
     * at its own CDN hosts.
     */
    private static JsonObject node(String code, String name) {
        String url = INSTAGRAM_HOST + "media/" + code + "/" + name;
        boolean video = name.endsWith(".mp4");
        JsonObject node = new JsonObject();
        node.addProperty("__typename", video ? "GraphVideo" : "GraphImage");
        node.addProperty("display_url", url);
        node.addProperty("is_video", video);
        if (video) {
            node.addProperty("video_url", url);
        }
        return node;
    }

    private static String type(String name) {
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    /** Answers {"name": value}. */
    private static void sendJson(HttpExchange exchange, String name, JsonElement value) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add(name, value);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves the data folder given as the only argument until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        System.out.println("Stand-in server on https://127.0.0.1:443 serving " + args[0]);
    }
}
