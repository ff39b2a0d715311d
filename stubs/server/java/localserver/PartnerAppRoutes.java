// Stands in for the backend's partner-app guide (/xitang/v1/global_config/guide_app) and the download of the partner app's package.
package localserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class PartnerAppRoutes {

    private PartnerAppRoutes() {
    }

    /** The partner app's package (a minimal one, package com.alvevo.wedding), served as it is. */
    private static final String APK = "partner.apk";

    static void register(LocalServer s) {
        s.route("/xitang/v1/global_config/guide_app", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", s.base() + "/download/" + APK);
            out.addProperty("md5", md5(apk()));
            return out;
        });
        s.prefix("/download/", c -> {
            if (!c.path.equals("/download/" + APK)) {
                throw new LocalServer.ApiError(404, 5, "no such file: " + c.path);
            }
            return new LocalServer.Raw(apk(), "application/vnd.android.package-archive");
        });
    }

    private static byte[] apk() {
        try (InputStream in = PartnerAppRoutes.class.getResourceAsStream("/localserver/download/" + APK)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
