// Stand-in for Strava's OAuth and activity upload (an outside service that can't be had here), served by the backend stand-in.
package com.lw.backend;

import static com.lw.backend.BackendServer.BAD_REQUEST;
import static com.lw.backend.BackendServer.UNAUTHORIZED;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lw.backend.BackendServer.ApiError;
import com.lw.backend.BackendServer.Call;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /oauth/authorize?client_id=..&redirect_uri=.. is the user accepting on Strava's page: it
 * issues a one-time code (valid 10 minutes) and answers {"redirect": redirect_uri?code=..}, the
 * link the browser then opens. POST /oauth/token (form: client_id, client_secret, code,
 * grant_type=authorization_code) exchanges the code for a token. POST /api/v3/activities (form:
 * name, type, start_date_local, elapsed_time, description, distance, trainer, commute) stores an
 * activity. The registered clients are in stubs/server/data/user/strava-clients.json (system
 * property strava.clients). Answers use the backend's {"code", "message", "data"} form, which
 * the app reads them as.
 */
final class StravaApi {
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final long TOKEN_TTL_S = 6 * 60 * 60;

    private static final class Client {
        String secret;
        String redirect;
    }

    private final BackendServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Client> mClients = new HashMap<>();
    /** code -> client id and expiry. */
    private final Map<String, Object[]> mCodes = new HashMap<>();
    private final List<Map<String, Object>> mActivities = new ArrayList<>();

    StravaApi(BackendServer server) {
        mServer = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("strava.clients",
                "stubs/server/data/user/strava-clients.json")), StandardCharsets.UTF_8)) {
            JsonObject clients = new Gson().fromJson(reader, JsonObject.class);
            clients.entrySet().forEach(e -> mClients.put(e.getKey(), new Gson().fromJson(e.getValue(), Client.class)));
        } catch (IOException e) {
            System.out.println("[strava] no client list: " + e);
        }
    }

    void register() {
        mServer.route("GET", "/oauth/authorize", false, this::authorize);
        mServer.route("POST", "/oauth/token", false, this::token);
        mServer.route("POST", "/api/v3/activities", false, this::upload);
    }

    private synchronized Object authorize(Call call) throws ApiError {
        Client client = mClients.get(call.mQuery.get("client_id"));
        if (client == null) throw new ApiError(BAD_REQUEST, "Unknown client_id");
        String redirect = call.mQuery.getOrDefault("redirect_uri", client.redirect);
        if (!redirect.startsWith(client.redirect)) throw new ApiError(BAD_REQUEST, "redirect_uri does not match the client");
        String code = random();
        mCodes.put(code, new Object[]{call.mQuery.get("client_id"), System.currentTimeMillis() + CODE_TTL_MS});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redirect", redirect + (redirect.contains("?") ? "&" : "?") + "state=&code=" + code + "&scope=activity:write");
        return data;
    }

    private synchronized Object token(Call call) throws ApiError {
        Map<String, String> form = BackendServer.query(new String(call.mBody, StandardCharsets.UTF_8));
        Client client = mClients.get(form.get("client_id"));
        if (client == null || !client.secret.equals(form.get("client_secret"))) throw new ApiError(UNAUTHORIZED, "Invalid client");
        // Strava also takes grant_type=refresh_token to renew an access token. This stub accepts
        // only authorization_code, so the refresh_token it answers can never be exchanged.
        if (!"authorization_code".equals(form.get("grant_type"))) throw new ApiError(BAD_REQUEST, "Unsupported grant_type");
        Object[] code = form.get("code") != null ? mCodes.remove(form.get("code")) : null;
        if (code == null || !code[0].equals(form.get("client_id")) || (long) code[1] < System.currentTimeMillis()) {
            throw new ApiError(BAD_REQUEST, "Invalid or expired code");
        }
        String access = random();
        System.out.println("[strava] code exchanged for a token");
        // Strava's token answer also carries expires_in and an athlete object. This stub answers
        // only these four fields.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token_type", "Bearer");
        data.put("access_token", access);
        data.put("refresh_token", random());
        data.put("expires_at", System.currentTimeMillis() / 1000 + TOKEN_TTL_S);
        return data;
    }

    /**
     * Strava answers 401 here unless a valid Bearer access token is sent. This stub reads no
     * Authorization header, so a form sent without any token is stored too.
     */
    private synchronized Object upload(Call call) throws ApiError {
        Map<String, String> form = BackendServer.query(new String(call.mBody, StandardCharsets.UTF_8));
        for (String key : new String[]{"name", "type", "start_date_local", "elapsed_time"}) {
            if (form.get(key) == null || form.get(key).trim().isEmpty()) throw new ApiError(BAD_REQUEST, key + " is required");
        }
        // Strava accepts the trainer and commute fields, but this stub ignores them.
        Map<String, Object> activity = new LinkedHashMap<>();
        try {
            activity.put("id", mActivities.size() + 1);
            activity.put("name", form.get("name"));
            activity.put("type", form.get("type"));
            activity.put("start_date_local", form.get("start_date_local"));
            activity.put("elapsed_time", Integer.parseInt(form.get("elapsed_time")));
            activity.put("distance", Float.parseFloat(form.getOrDefault("distance", "0")));
            activity.put("description", form.get("description"));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "Invalid number");
        }
        mActivities.add(activity);
        System.out.println("[strava] stored activity " + activity);
        return activity;
    }

    private String random() {
        byte[] bytes = new byte[20];
        mRandom.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
