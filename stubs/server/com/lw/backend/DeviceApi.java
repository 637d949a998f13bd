// Stand-in for the app's backend (not served anywhere): the watch endpoints that WebApi names, served from stubs/server/data/device.
package com.lw.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lw.backend.BackendServer.ApiError;
import com.lw.backend.BackendServer.Call;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch models that can be bound (by app type), the Bluetooth names config, the app's
 * function config per watch model (changed since lastTime, paged) and the firmware check. The
 * lists are read from JSON files in the data folder (system property backend.static, default
 * stubs/server/data) on each request, so an edited file is served at once.
 */
final class DeviceApi {
    private final BackendServer mServer;
    private final Path mDir = Paths.get(System.getProperty("backend.static", "stubs/server/data"), "device");

    DeviceApi(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route("GET", "/watch/classify/list", false, call -> matching("watches.json", "appType", call.mQuery.get("appType")));
        mServer.route("GET", "/btConfig", false, call -> matching("bt-config.json", "appType", call.mQuery.get("appType")));
        mServer.route("GET", "/appFuncConfig", false, this::appConfig);
        mServer.route("POST", "/api/v2/ota", false, this::ota);
        // the firmware files are downloaded from the server's files folder
        try {
            Files.createDirectories(mServer.mFilesDir);
            for (JsonElement entry : read("ota.json")) {
                String file = entry.getAsJsonObject().get("file").getAsString();
                Files.copy(mDir.resolve(file), mServer.mFilesDir.resolve(file), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonArray read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(mDir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A whole list (page 1) of the entries whose key has the asked value (all when not asked). */
    private Object matching(String file, String key, String value) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement entry : read(file)) {
            if (value == null || value.equals(entry.getAsJsonObject().get(key).getAsString())) found.add(entry);
        }
        return BackendServer.list(found, 1, Math.max(1, found.size()));
    }

    /** Function configs updated after lastTime (seconds), page by page. */
    private Object appConfig(Call call) throws ApiError {
        long lastTime = number(call.mQuery.get("lastTime"), 0);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement entry : read("app-config.json")) {
            if (entry.getAsJsonObject().get("updateTime").getAsLong() > lastTime) found.add(entry);
        }
        return BackendServer.list(found, (int) number(call.mQuery.get("page"), 1), (int) number(call.mQuery.get("pageSize"), 20));
    }

    /** The firmware for the model (adaptNum) when it is newer than the watch's version, else an empty answer. */
    private Object ota(Call call) throws ApiError {
        JsonObject body = call.json();
        String model = body.has("adaptNum") ? body.get("adaptNum").getAsString() : "";
        String version = body.has("version") ? body.get("version").getAsString() : "";
        for (JsonElement element : read("ota.json")) {
            JsonObject entry = element.getAsJsonObject();
            if (model.equals(entry.get("adaptNum").getAsString()) && newer(entry.get("otaVersion").getAsString(), version)) {
                Map<String, Object> ota = new LinkedHashMap<>();
                for (String key : new String[]{"otaName", "otaVersion", "outerOtaVersion", "updateInfo"}) {
                    ota.put(key, entry.get(key).getAsString());
                }
                ota.put("isForce", entry.get("isForce").getAsInt());
                ota.put("otaUrl", call.baseUrl() + "/files/" + entry.get("file").getAsString());
                return ota;
            }
        }
        return new JsonObject();
    }

    /** Compares the numbers in two version texts in order ("V1.0.10" is newer than "V1.0.9"). */
    static boolean newer(String offered, String current) {
        String[] a = offered.replaceAll("[^0-9]+", " ").trim().split(" ");
        String[] b = current.replaceAll("[^0-9]+", " ").trim().split(" ");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static long number(String value, long fallback) throws ApiError {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ApiError(BackendServer.BAD_REQUEST, "Not a number: " + value);
        }
    }
}
