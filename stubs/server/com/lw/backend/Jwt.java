// Stand-in for the app's backend (not served anywhere): HS256 JSON Web Tokens for the accounts.
package com.lw.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs and checks tokens with a secret made at start, so a restart logs every user out.
 * MainActivity logs in again in the background when the issuer is not this one.
 */
final class Jwt {
    static final String ISSUER = "linwearV2";
    static final long LIFETIME_SECONDS = 7 * 24 * 3600L;
    /** An expired token can still be refreshed for this long. */
    static final long REFRESH_GRACE_SECONDS = 30 * 24 * 3600L;

    private static final Base64.Encoder ENC = Base64.getUrlEncoder().withoutPadding();
    private final byte[] mSecret = new byte[32];

    Jwt() {
        new SecureRandom().nextBytes(mSecret);
    }

    String issue(String userId) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", ISSUER);
        payload.addProperty("sub", userId);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + LIFETIME_SECONDS);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(payload.toString());
        return unsigned + "." + ENC.encodeToString(sign(unsigned));
    }

    /** The user id of a well-signed token of this issuer, or null; expired ones pass only with a grace. */
    String verify(String token, long graceSeconds) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] signature = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) return null;
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!payload.has("iss") || !ISSUER.equals(payload.get("iss").getAsString())) return null;
            if (!payload.has("exp") || payload.get("exp").getAsLong() + graceSeconds < System.currentTimeMillis() / 1000) {
                return null;
            }
            return payload.get("sub").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mSecret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String json) {
        return ENC.encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
