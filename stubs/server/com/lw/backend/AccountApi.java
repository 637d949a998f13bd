// Stand-in for the app's backend (not served anywhere): the account endpoints that WebApi names.
package com.lw.backend;

import static com.lw.backend.BackendServer.BAD_REQUEST;
import static com.lw.backend.BackendServer.NOT_FOUND;
import static com.lw.backend.BackendServer.UNAUTHORIZED;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lw.backend.AccountStore.User;
import com.lw.backend.BackendServer.ApiError;
import com.lw.backend.BackendServer.Call;

import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Register (with captcha), captcha sending and checking, login, password reset, the third-party
 * logins (device id, Google, WeChat), token refresh, profile and avatar. Request keys: account (also
 * username/email/phone), password, captcha (also code), type (4 register, 1 reset password).
 */
final class AccountApi {
    static final String ACCOUNT_REGISTERED = "Account has been registered";
    static final String ACCOUNT_UNKNOWN = "Account is not registered";
    static final String WRONG_PASSWORD = "Incorrect password";
    static final int TYPE_RESET = 1;
    static final int TYPE_REGISTER = 4;
    private static final int MAX_AVATAR = 5 * 1024 * 1024;

    private final BackendServer mServer;
    private final AccountStore mStore;

    AccountApi(BackendServer server) {
        mServer = server;
        mStore = server.mAccounts;
    }

    void register() {
        mServer.route("POST", "/api/v2/user/sendCaptcha", false, this::sendCaptcha);
        mServer.route("POST", "/api/v2/user/checkCaptcha", false, this::checkCaptcha);
        mServer.route("POST", "/api/v2/user/register", false, this::registerAccount);
        mServer.route("POST", "/api/v2/user/registerExt", false, this::registerAccount);
        mServer.route("POST", "/api/v2/user/login", false, this::login);
        mServer.route("POST", "/api/v2/user/forgetPwd", false, this::forgetPassword);
        mServer.route("POST", "/api/v2/user/thirdLogin", false, this::thirdLogin);
        mServer.route("POST", "/api/v2/token/refresh", false, this::refreshToken);
        mServer.route("GET", "/api/v2/user/profile", true, call -> userInfo(mStore.byId(call.mUserId), null));
        mServer.route("POST", "/api/v2/user/profile/update", true, this::updateProfile);
        mServer.route("POST", "/api/v2/user/profile/avatar", true, this::uploadAvatar);
    }

    private Object sendCaptcha(Call call) throws ApiError {
        JsonObject body = call.json();
        String account = required(body, "Please enter an e-mail address or phone number", "account", "username", "email", "phone");
        int type = number(body, "type", 0);
        if (type == TYPE_REGISTER && mStore.byAccount(account) != null) throw new ApiError(BAD_REQUEST, ACCOUNT_REGISTERED);
        if (type == TYPE_RESET && mStore.byAccount(account) == null) throw new ApiError(NOT_FOUND, ACCOUNT_UNKNOWN);
        mStore.sendCaptcha(account);
        return null;
    }

    private Object checkCaptcha(Call call) throws ApiError {
        JsonObject body = call.json();
        String account = required(body, "Please enter an e-mail address or phone number", "account", "username", "email", "phone");
        captcha(account, body, false);
        return null;
    }

    private Object registerAccount(Call call) throws ApiError {
        JsonObject body = call.json();
        String account = required(body, "Please enter an e-mail address or phone number", "account", "username", "email", "phone");
        String password = password(body);
        if (mStore.byAccount(account) != null) throw new ApiError(BAD_REQUEST, ACCOUNT_REGISTERED);
        captcha(account, body, true);
        User user = mStore.create(account, password, null, null);
        return userInfo(user, mServer.mJwt.issue(user.userId));
    }

    private Object login(Call call) throws ApiError {
        JsonObject body = call.json();
        String account = required(body, "Please enter an e-mail address or phone number", "account", "username", "email", "phone");
        String password = required(body, "Please enter the password", "password");
        User user = mStore.byAccount(account);
        if (user == null) throw new ApiError(NOT_FOUND, ACCOUNT_UNKNOWN);
        if (!AccountStore.checkPassword(user, password)) throw new ApiError(BAD_REQUEST, WRONG_PASSWORD);
        return userInfo(user, mServer.mJwt.issue(user.userId));
    }

    private Object forgetPassword(Call call) throws ApiError {
        JsonObject body = call.json();
        String account = required(body, "Please enter an e-mail address or phone number", "account", "username", "email", "phone");
        String password = password(body);
        User user = mStore.byAccount(account);
        if (user == null) throw new ApiError(NOT_FOUND, ACCOUNT_UNKNOWN);
        captcha(account, body, true);
        mStore.setPassword(user, password);
        mStore.save();
        return null;
    }

    /**
     * A sign-in by thirdType and userIdentify: 1 the device's id (LoginActivity's "free" login,
     * MainActivity's background login), 5 the Google account's e-mail, WeChat its user's id. The
     * account is made on first use, named with the nickname sent (if any).
     */
    private Object thirdLogin(Call call) throws ApiError {
        JsonObject body = call.json();
        int type = number(body, "thirdType", 0);
        String identify = required(body, "The sign-in id is missing", "userIdentify");
        User user = mStore.byThird(type, identify);
        if (user == null) {
            user = mStore.create(null, null, type, identify);
            String nickname = string(body, "nickname");
            if (nickname != null) {
                user.nickname = nickname;
                mStore.save();
            }
        }
        return userInfo(user, mServer.mJwt.issue(user.userId));
    }

    /** The token comes in the header as on other calls, or as "token"/"refreshToken" in the body. */
    private Object refreshToken(Call call) throws ApiError {
        String userId = mServer.tokenUser(call, Jwt.REFRESH_GRACE_SECONDS);
        if (userId == null) {
            String token = string(call.json(), "token", "refreshToken");
            userId = mServer.mJwt.verify(token, Jwt.REFRESH_GRACE_SECONDS);
        }
        User user = userId != null ? mStore.byId(userId) : null;
        if (user == null) throw new ApiError(UNAUTHORIZED, "Your login has expired, please log in again");
        return userInfo(user, mServer.mJwt.issue(user.userId));
    }

    /** Keys as UserInfoActivity sends them: avatar, birthday (s), nickname, sex (1 man, 2 woman), height (cm), weight. */
    private Object updateProfile(Call call) throws ApiError {
        JsonObject body = call.json();
        User user = mStore.byId(call.mUserId);
        try {
            synchronized (mStore) {
                if (has(body, "avatar")) user.avatar = body.get("avatar").getAsString();
                if (has(body, "nickname")) user.nickname = body.get("nickname").getAsString();
                if (has(body, "birthday")) user.birthday = body.get("birthday").getAsLong();
                if (has(body, "sex")) user.sex = body.get("sex").getAsInt();
                if (has(body, "height")) user.height = body.get("height").getAsInt();
                if (has(body, "weight")) user.weight = body.get("weight").getAsDouble();
            }
        } catch (RuntimeException e) {
            throw new ApiError(BAD_REQUEST, "Invalid profile values");
        }
        mStore.save();
        return null;
    }

    /** Stores the uploaded image and answers {"avatar": url}, the URL being served under /files/. */
    private Object uploadAvatar(Call call) throws ApiError {
        List<Multipart.Part> parts = Multipart.parse(call.header("Content-Type"), call.mBody);
        Multipart.Part image = null;
        if (parts != null) {
            for (Multipart.Part part : parts) {
                if (part.mFilename != null && (image == null || "file".equals(part.mName))) image = part;
            }
        }
        if (image == null || image.mBytes.length == 0) throw new ApiError(BAD_REQUEST, "No image was uploaded");
        if (image.mBytes.length > MAX_AVATAR) throw new ApiError(BAD_REQUEST, "The image is too large");
        String ext = image.mFilename.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif|webp)$")
                ? image.mFilename.substring(image.mFilename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String name = "avatar-" + call.mUserId + "-" + System.currentTimeMillis() + ext;
        try {
            Files.createDirectories(mServer.mFilesDir);
            Files.write(mServer.mFilesDir.resolve(name), image.mBytes);
        } catch (IOException e) {
            throw new ApiError(500, "The image could not be stored");
        }
        String url = call.baseUrl() + BackendServer.FILES + name;
        User user = mStore.byId(call.mUserId);
        synchronized (mStore) {
            user.avatar = url;
        }
        mStore.save();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", url);
        return data;
    }

    /** UserInfoEntity: userId, username, nickname, avatar, sex, birthday, height, weight and token. */
    private static Map<String, Object> userInfo(User user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("username", user.username);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("sex", user.sex);
        data.put("birthday", user.birthday);
        data.put("height", user.height);
        data.put("weight", user.weight);
        data.put("token", token);
        return data;
    }

    private void captcha(String account, JsonObject body, boolean consume) throws ApiError {
        String reason = mStore.checkCaptcha(account, string(body, "captcha", "code"), consume);
        if (reason != null) throw new ApiError(BAD_REQUEST, reason);
    }

    private static String password(JsonObject body) throws ApiError {
        String password = required(body, "Please enter the password", "password");
        if (password.length() < 6 || password.length() > 64) {
            throw new ApiError(BAD_REQUEST, "The password must have 6 to 64 characters");
        }
        return password;
    }

    private static boolean has(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    private static String string(JsonObject body, String... keys) {
        for (String key : keys) {
            JsonElement value = body.get(key);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static String required(JsonObject body, String message, String... keys) throws ApiError {
        String value = string(body, keys);
        if (value == null) throw new ApiError(BAD_REQUEST, message);
        return value;
    }

    private static int number(JsonObject body, String key, int fallback) throws ApiError {
        String value = string(body, key);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "Invalid " + key);
        }
    }
}
