// Stands in for COS, its STS token and the CDN: stores uploads and serves them, and draws the placeholder images the seed's URLs name.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;

import javax.imageio.ImageIO;

final class FileRoutes {

    private FileRoutes() {
    }

    /** Upload directories by STS type (1 avatar, 2 feed, 3 app log, 4 message, 6 image). */
    static final String[] STS_DIRS = {"misc", "avatar", "feed", "applog", "message", "misc", "image"};
    static final long STS_TTL_SECONDS = 1800;

    static void register(LocalServer s) {
        Store st = s.store;
        // Where the signed-in user may upload: bucket, the URL prefix of stored objects, and the key prefix.
        s.route("/xitang/v1/upload/sts_token", c -> {
            String uid = c.uid();
            int type = c.intArg("type", 0);
            JsonObject out = new JsonObject();
            out.addProperty("bucket", "wedding");
            out.addProperty("cdn_host", st.fileUrl(""));
            out.addProperty("directory", STS_DIRS[type >= 0 && type < STS_DIRS.length ? type : 0] + "/" + uid);
            out.addProperty("expired_time", st.now() + STS_TTL_SECONDS);
            return out;
        });
        // PUT or POST stores the body under the key that follows /files/; GET serves it back.
        s.prefix("/files/", c -> {
            String key = c.path.substring("/files/".length());
            if (key.isEmpty()) {
                throw LocalServer.ApiError.bad(3, "missing key");
            }
            if (c.method.equals("PUT") || c.method.equals("POST")) {
                JsonObject out = new JsonObject();
                out.addProperty("url", st.putFile(key, c.raw));
                out.addProperty("key", key);
                return out;
            }
            byte[] bytes = st.files.get(key);
            // The size variants the app asks for (key_small, key_middle, ...) are served as the original.
            if (bytes == null && key.matches(".*_(small|middle|large|origin)$")) {
                bytes = st.files.get(key.substring(0, key.lastIndexOf('_')));
            }
            if (bytes == null) {
                throw new LocalServer.ApiError(404, 5, "no such file: " + key);
            }
            String type = URLConnection.guessContentTypeFromName(key);
            return new LocalServer.Raw(bytes, type == null ? "application/octet-stream" : type);
        });
        // The stored keys under a prefix, as the storage's console lists them: not a path the app calls.
        s.route("/test/files", c -> {
            String prefix = c.need("prefix");
            JsonArray keys = new JsonArray();
            st.files.keySet().stream().filter(k -> k.startsWith(prefix)).sorted().forEach(keys::add);
            JsonObject out = new JsonObject();
            out.add("data", keys);
            return out;
        });
        // One solid colour per name, so that two images are told apart.
        s.prefix("/img/", c -> {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((c.path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 120; y++) {
                    img.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new LocalServer.Raw(out.toByteArray(), "image/png");
        });
    }
}
