// Stand-in for the app's backend (not served anywhere): a small HTTP server doing the account work for real.
package com.lw.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers as the app's Retrofit WebApi expects: JSON {"code":200,"message":"success","data":...},
 * lists as data {"list":[...],"total":n,"page":p,"pageSize":s}, failures with another code and a
 * message (HTTP 200). Routes are one table of "METHOD /path" keys; later endpoint groups (weather,
 * devices, watch faces, ...) add theirs in a class of their own, the way AccountApi does.
 */
public final class BackendServer {
    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int UNAUTHORIZED = 401;
    static final int REFUSED = 403;
    static final int NOT_FOUND = 404;
    static final String FILES = "/files/";
    private static final int MAX_BODY = 10 * 1024 * 1024;

    /** A failure answered as {"code":code,"message":message}. */
    static final class ApiError extends Exception {
        final int mCode;

        ApiError(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        HttpExchange mExchange;
        Map<String, String> mQuery;
        byte[] mBody;
        String mUserId;

        JsonObject json() throws ApiError {
            if (mBody.length == 0) return new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(new String(mBody, StandardCharsets.UTF_8));
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(BAD_REQUEST, "The request body is not a JSON object");
        }

        String header(String name) {
            return mExchange.getRequestHeaders().getFirst(name);
        }

        /** http://host:port as the client reached this server. */
        String baseUrl() {
            String host = header("Host");
            return "http://" + (host != null ? host : "localhost:" + mExchange.getLocalAddress().getPort());
        }
    }

    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final boolean mNeedsToken;
        final Handler mHandler;

        Route(boolean needsToken, Handler handler) {
            mNeedsToken = needsToken;
            mHandler = handler;
        }
    }

    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Gson mGson = new Gson();
    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(8);
    final Jwt mJwt = new Jwt();
    final AccountStore mAccounts;
    final Path mFilesDir;

    private BackendServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("backend.data", "target/backend-data.json")).toAbsolutePath();
        mAccounts = new AccountStore(data);
        String name = data.getFileName().toString().replaceFirst("\\.json$", "");
        mFilesDir = data.resolveSibling(name + "-files");
        new AccountApi(this).register();
        new FaceApi(this).register();
        new UserApi(this).register();
        new DeviceApi(this).register();
        new WeatherApi(this).register();
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::dispatch);
    }

    /** Starts a server on the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] stand-in listening on http://localhost:" + server.getPort()
                + " (data: " + Paths.get(System.getProperty("backend.data", "target/backend-data.json")).toAbsolutePath() + ")");
    }

    void route(String method, String path, boolean needsToken, Handler handler) {
        mRoutes.put(method + " " + path, new Route(needsToken, handler));
    }

    /** The user id of a request's token: "Authorization: Bearer <jwt>" (or a bare "token" header). */
    String tokenUser(Call call, long graceSeconds) {
        String token = call.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token == null || token.isEmpty()) token = call.header("token");
        String userId = mJwt.verify(token, graceSeconds);
        return userId != null && mAccounts.byId(userId) != null ? userId : null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(FILES)) {
                serveFile(exchange, path.substring(FILES.length()));
                return;
            }
            Route route = mRoutes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                answer(exchange, 404, failure(NOT_FOUND, "No such endpoint: " + path));
                return;
            }
            Call call = new Call();
            call.mExchange = exchange;
            call.mQuery = query(exchange.getRequestURI().getRawQuery());
            call.mBody = exchange.getRequestBody().readNBytes(MAX_BODY + 1);
            if (call.mBody.length > MAX_BODY) {
                answer(exchange, 413, failure(413, "The request is too large"));
                return;
            }
            Object answer;
            try {
                if (route.mNeedsToken && (call.mUserId = tokenUser(call, 0)) == null) {
                    throw new ApiError(UNAUTHORIZED, "Your login has expired, please log in again");
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", OK);
                body.put("message", "success");
                body.put("data", route.mHandler.handle(call));
                answer = body;
            } catch (ApiError e) {
                answer = failure(e.mCode, e.getMessage());
            }
            answer(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, 500, failure(500, "Server error"));
        } finally {
            exchange.close();
        }
    }

    static Map<String, Object> failure(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return body;
    }

    /** data of a BaseListResponseEntity: page (from 1) of pageSize items out of all. */
    static Map<String, Object> list(List<?> all, int page, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        data.put("total", all.size());
        data.put("page", page);
        data.put("pageSize", pageSize);
        return data;
    }

    private void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = mFilesDir.resolve(name).normalize();
        if (!name.matches("[A-Za-z0-9._-]+") || !Files.isRegularFile(file)) {
            answer(exchange, 404, failure(NOT_FOUND, "No such file"));
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
