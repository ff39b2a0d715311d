// Stands in for COS and the CDN: stores uploads and serves them, and draws the placeholder images the seed's URLs name.
package localserver;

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

    static void register(LocalServer s) {
        Store st = s.store;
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
            if (bytes == null) {
                throw new LocalServer.ApiError(404, 5, "no such file: " + key);
            }
            String type = URLConnection.guessContentTypeFromName(key);
            return new LocalServer.Raw(bytes, type == null ? "application/octet-stream" : type);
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
