// Stand-in for the app's backend (not served anywhere): the watch face and sport push endpoints that WebApi names, served from stubs/server/data/faces.
package com.lw.backend;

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
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Watch face classes with their faces (faces.json: classes and faces, each face in a class),
 * one class paged, every face paged (the push list), the custom dial templates for an SDK type and
 * screen (custom.json) and the sports that can be pushed (sports.json, paged). Faces and sports name
 * the watch models (adaptNum) they are for, and each list holds only those for the model asked.
 * Entries name their image and file in the data folder; those are copied to the server's files folder and answered
 * as download URLs. The JSON is read on each request.
 */
final class FaceApi {
    private final BackendServer mServer;
    private final Path mDir = Paths.get(System.getProperty("backend.static", "stubs/server/data"), "faces");

    FaceApi(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route("POST", "/api/v2/plate/classifyTotal", false, this::classifyTotal);
        mServer.route("POST", "/api/v2/plate/classify", false, call -> paged(call, faces(call, number(call.json(), "classifyType", 1))));
        mServer.route("POST", "/platePush/list", false, call -> paged(call, faces(call, null)));
        mServer.route("POST", "/api/v2/sportPush/list", false, call -> paged(call, sports(call)));
        mServer.route("GET", "/dial/custom", false, this::customDial);
        try {
            Files.createDirectories(mServer.mFilesDir);
            try (Stream<Path> files = Files.list(mDir)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    if (!file.toString().endsWith(".json")) {
                        Files.copy(file, mServer.mFilesDir.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(mDir.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String url(Call call, JsonObject entry, String key) {
        return entry.has(key) ? call.baseUrl() + BackendServer.FILES + entry.get(key).getAsString() : null;
    }

    /** The faces of one class (all when classify is null) as WatchFaceEntity. */
    private List<Object> faces(Call call, Integer classify) throws ApiError {
        List<Object> found = new ArrayList<>();
        for (JsonElement element : read("faces.json").getAsJsonObject().getAsJsonArray("faces")) {
            JsonObject face = element.getAsJsonObject();
            if (classify != null && face.get("plateClassify").getAsInt() != classify || !forModel(call, face)) continue;
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("id", face.get("id").getAsLong());
            entity.put("plateName", face.get("plateName").getAsString());
            entity.put("plateUrl", url(call, face, "image"));
            entity.put("plateZip", url(call, face, "file"));
            entity.put("plateClassify", face.get("plateClassify").getAsInt());
            entity.put("shape", face.get("shape").getAsInt());
            entity.put("downloads", face.get("downloads").getAsInt());
            found.add(entity);
        }
        return found;
    }

    /** Every class that holds faces, with its faces. */
    private Object classifyTotal(Call call) throws ApiError {
        List<Object> classes = new ArrayList<>();
        for (JsonElement element : read("faces.json").getAsJsonObject().getAsJsonArray("classes")) {
            JsonObject entry = element.getAsJsonObject();
            List<Object> faces = faces(call, entry.get("classify").getAsInt());
            if (faces.isEmpty()) continue;
            Map<String, Object> classify = new LinkedHashMap<>();
            classify.put("plateClassifyName", entry.get("name").getAsString());
            classify.put("plateList", faces);
            classes.add(classify);
        }
        return BackendServer.list(classes, 1, Math.max(1, classes.size()));
    }

    private List<Object> sports(Call call) throws ApiError {
        List<Object> found = new ArrayList<>();
        for (JsonElement element : read("sports.json").getAsJsonArray()) {
            JsonObject sport = element.getAsJsonObject();
            if (!forModel(call, sport)) continue;
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("sportType", sport.get("sportType").getAsInt());
            entity.put("sportName", sport.get("sportName").getAsString());
            entity.put("appIconUrl", url(call, sport, "icon"));
            entity.put("binUrl", url(call, sport, "file"));
            found.add(entity);
        }
        return found;
    }

    /** The custom dial templates for the SDK type and, where an entry names one, the screen (lcd). */
    private Object customDial(Call call) {
        String sdkType = call.mQuery.get("sdkType");
        String lcd = call.mQuery.get("lcd");
        List<Object> found = new ArrayList<>();
        for (JsonElement element : read("custom.json").getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.get("sdkType").getAsString().equals(sdkType)) continue;
            if (entry.has("lcd") && !entry.get("lcd").getAsString().equals(lcd)) continue;
            Map<String, Object> bin = new LinkedHashMap<>();
            bin.put("styleName", entry.get("styleName").getAsString());
            bin.put("binUrl", url(call, entry, "file"));
            found.add(bin);
        }
        return BackendServer.list(found, 1, Math.max(1, found.size()));
    }

    /** Whether the entry's "models" name the model (adaptNum) of the request body. */
    private static boolean forModel(Call call, JsonObject entry) throws ApiError {
        JsonObject body = call.json();
        JsonElement model = body.get("adaptNum");
        return model != null && !model.isJsonNull() && entry.has("models")
                && entry.getAsJsonArray("models").contains(model.getAsJsonPrimitive());
    }

    /** The page and pageSize of the request body. */
    private Object paged(Call call, List<Object> all) throws ApiError {
        JsonObject body = call.json();
        return BackendServer.list(all, number(body, "page", 1), number(body, "pageSize", 20));
    }

    private static int number(JsonObject body, String key, int fallback) throws ApiError {
        try {
            return body.has(key) ? body.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            throw new ApiError(BackendServer.BAD_REQUEST, "Not a number: " + key);
        }
    }
}
