// Stand-in for the app's backend (not served anywhere): accounts, passwords and captcha codes.
package com.lw.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Users live in memory and are written to a JSON file after every change. Captcha codes are kept
 * in memory only, one per e-mail/phone, and printed to the console instead of being sent.
 */
final class AccountStore {
    static final long CAPTCHA_TTL_MS = 10 * 60 * 1000L;
    static final int CAPTCHA_TRIES = 5;
    private static final int PBKDF2_ITERATIONS = 65536;

    /** One account; password accounts have a username, guest ones a device identify. */
    static final class User {
        String userId;
        String username;
        String salt;
        String hash;
        int iterations;
        Integer thirdType;
        String thirdIdentify;
        String nickname;
        String avatar;
        Integer sex;
        Long birthday;
        Integer height;
        Double weight;
        long createdAt;
        List<Feedback> feedback = new ArrayList<>();
    }

    /** A feedback the user sent (UserApi); times in seconds. */
    static final class Feedback {
        int id;
        String content;
        String reply;
        long createdAt;
        long updatedAt;
    }

    private static final class Data {
        long nextId = 10001;
        List<User> users = new ArrayList<>();
    }

    private static final class Captcha {
        String code;
        long expiresAt;
        int tries;
    }

    private final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Captcha> mCaptchas = new HashMap<>();
    private final Path mFile;
    private Data mData = new Data();

    AccountStore(Path file) throws IOException {
        mFile = file;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                Data data = mGson.fromJson(reader, Data.class);
                if (data != null) mData = data;
            }
        }
    }

    static String normalize(String account) {
        return account == null ? "" : account.trim().toLowerCase(Locale.ROOT);
    }

    synchronized User byAccount(String account) {
        String key = normalize(account);
        for (User user : mData.users) {
            if (key.equals(user.username)) return user;
        }
        return null;
    }

    synchronized User byId(String userId) {
        for (User user : mData.users) {
            if (user.userId.equals(userId)) return user;
        }
        return null;
    }

    synchronized User byThird(int type, String identify) {
        for (User user : mData.users) {
            if (user.thirdType != null && user.thirdType == type && identify.equals(user.thirdIdentify)) return user;
        }
        return null;
    }

    synchronized User create(String account, String password, Integer thirdType, String thirdIdentify) {
        User user = new User();
        user.userId = String.valueOf(mData.nextId++);
        user.createdAt = System.currentTimeMillis() / 1000;
        if (account != null) {
            user.username = normalize(account);
            user.nickname = user.username.contains("@") ? user.username.substring(0, user.username.indexOf('@')) : user.username;
            setPassword(user, password);
        } else {
            user.username = "";
            user.nickname = "Guest " + user.userId;
        }
        user.thirdType = thirdType;
        user.thirdIdentify = thirdIdentify;
        mData.users.add(user);
        save();
        return user;
    }

    synchronized void setPassword(User user, String password) {
        byte[] salt = new byte[16];
        mRandom.nextBytes(salt);
        user.salt = Base64.getEncoder().encodeToString(salt);
        user.iterations = PBKDF2_ITERATIONS;
        user.hash = Base64.getEncoder().encodeToString(pbkdf2(password, salt, user.iterations));
    }

    static boolean checkPassword(User user, String password) {
        if (user.hash == null || password == null) return false;
        byte[] expected = Base64.getDecoder().decode(user.hash);
        return MessageDigest.isEqual(expected, pbkdf2(password, Base64.getDecoder().decode(user.salt), user.iterations));
    }

    private static byte[] pbkdf2(String password, byte[] salt, int iterations) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a new 6-digit code for the account, replacing an older one, and prints it. */
    synchronized void sendCaptcha(String account) {
        Captcha captcha = new Captcha();
        captcha.code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1_000_000));
        captcha.expiresAt = System.currentTimeMillis() + CAPTCHA_TTL_MS;
        mCaptchas.put(normalize(account), captcha);
        System.out.println("[backend] captcha for " + normalize(account) + ": " + captcha.code + " (valid 10 minutes)");
    }

    /** Null when the code is right (and then used up if consume is set), else the reason. */
    synchronized String checkCaptcha(String account, String code, boolean consume) {
        String key = normalize(account);
        Captcha captcha = mCaptchas.get(key);
        if (captcha == null) return "Please get a verification code first";
        if (captcha.expiresAt < System.currentTimeMillis()) {
            mCaptchas.remove(key);
            return "The verification code has expired";
        }
        if (code == null || !MessageDigest.isEqual(captcha.code.getBytes(StandardCharsets.UTF_8),
                code.trim().getBytes(StandardCharsets.UTF_8))) {
            if (++captcha.tries >= CAPTCHA_TRIES) mCaptchas.remove(key);
            return "The verification code is incorrect";
        }
        if (consume) mCaptchas.remove(key);
        return null;
    }

    /** Writes all users to the data file (through a temporary file, so a crash leaves the old one). */
    synchronized void save() {
        try {
            if (mFile.getParent() != null) Files.createDirectories(mFile.getParent());
            Path tmp = mFile.resolveSibling(mFile.getFileName() + ".tmp");
            try (Writer writer = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                mGson.toJson(mData, writer);
            }
            Files.move(tmp, mFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save " + mFile, e);
        }
    }
}
