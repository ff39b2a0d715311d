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
            byte[] file = file(c.path.substring("/download/".length()));
            if (file == null) {
                throw new LocalServer.ApiError(404, 5, "no such file: " + c.path);
            }
            return new LocalServer.Raw(file, "application/vnd.android.package-archive");
        });
    }

    private static byte[] apk() {
        return file(APK);
    }

    /** A package of the download folder (the partner app's, the app's own releases), or null. */
    static byte[] file(String name) {
        try (InputStream in = PartnerAppRoutes.class.getResourceAsStream("/localserver/download/" + name)) {
            if (name.contains("/") || in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
