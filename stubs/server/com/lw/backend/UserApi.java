// Stand-in for the app's backend (not served anywhere): the user's feedback and log file endpoints that WebApi names.
package com.lw.backend;

import static com.lw.backend.BackendServer.BAD_REQUEST;

import com.google.gson.JsonElement;
import com.lw.backend.AccountStore.Feedback;
import com.lw.backend.AccountStore.User;
import com.lw.backend.BackendServer.ApiError;
import com.lw.backend.BackendServer.Call;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback: POST /person/feedback {"content": text} stores it with the user, GET
 * /person/feedback/list gives the user's feedback newest first (FeedbackRecordModel: id, content,
 * reply, createdAt, updatedAt in seconds). POST /upload/logfile?uploadType=n stores the multipart
 * file and answers {"filePath": url}. Also registers the Strava stand-in (StravaApi).
 */
final class UserApi {
    private final BackendServer mServer;
    private final AccountStore mStore;

    UserApi(BackendServer server) {
        mServer = server;
        mStore = server.mAccounts;
    }

    void register() {
        mServer.route("POST", "/person/feedback", true, this::feedback);
        mServer.route("GET", "/person/feedback/list", true, this::feedbackList);
        mServer.route("POST", "/upload/logfile", true, this::logFile);
        new StravaApi(mServer).register();
    }

    private Object feedback(Call call) throws ApiError {
        JsonElement value = call.json().get("content");
        String content = value != null && value.isJsonPrimitive() ? value.getAsString().trim() : "";
        if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "Please enter your feedback");
        User user = mStore.byId(call.mUserId);
        synchronized (mStore) {
            Feedback feedback = new Feedback();
            feedback.id = user.feedback.size() + 1;
            feedback.content = content;
            feedback.createdAt = feedback.updatedAt = System.currentTimeMillis() / 1000;
            user.feedback.add(feedback);
        }
        mStore.save();
        System.out.println("[backend] feedback from user " + user.userId + ": " + content);
        return null;
    }

    private Object feedbackList(Call call) {
        List<Feedback> list;
        synchronized (mStore) {
            list = new ArrayList<>(mStore.byId(call.mUserId).feedback);
        }
        Collections.reverse(list);
        return BackendServer.list(list, 1, Math.max(1, list.size()));
    }

    private Object logFile(Call call) throws ApiError {
        List<Multipart.Part> parts = Multipart.parse(call.header("Content-Type"), call.mBody);
        Multipart.Part file = null;
        if (parts != null) {
            for (Multipart.Part part : parts) {
                if (part.mFilename != null && (file == null || "file".equals(part.mName))) file = part;
            }
        }
        if (file == null || file.mBytes.length == 0) throw new ApiError(BAD_REQUEST, "No file was uploaded");
        String name = "log-" + call.mUserId + "-" + System.currentTimeMillis() + "-"
                + file.mFilename.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.createDirectories(mServer.mFilesDir);
            Files.write(mServer.mFilesDir.resolve(name), file.mBytes);
        } catch (IOException e) {
            throw new ApiError(500, "The file could not be stored");
        }
        System.out.println("[backend] log file (uploadType " + call.mQuery.get("uploadType") + ") stored as " + name);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filePath", call.baseUrl() + BackendServer.FILES + name);
        return data;
    }
}
