package com.lw.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendServerTest {
    private static BackendServer sServer;

    @BeforeClass
    public static void start() throws Exception {
        File data = File.createTempFile("backend", ".json");
        data.delete();
        System.setProperty("backend.data", data.getPath());
        sServer = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        sServer.stop();
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + sServer.getPort() + "/api/v2/user/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.replace('\'', '"').getBytes("UTF-8"));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /** Asks for a register captcha and reads it from the console, where the server prints it. */
    private static String captcha(String account) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            assertEquals(200, post("sendCaptcha", "{'account':'" + account + "','type':4}").get("code").getAsInt());
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile(account + ": (\\d{6})").matcher(console.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void registerWithCaptchaThenLogin() throws Exception {
        String code = captcha("ann@mail.test");
        JsonObject user = post("registerExt", "{'account':'ann@mail.test','password':'secret12','captcha':'" + code + "'}").getAsJsonObject("data");
        String payload = new String(Base64.getUrlDecoder().decode(user.get("token").getAsString().split("\\.")[1]));
        assertTrue(payload.contains("\"iss\":\"linwearV2\""));

        JsonObject login = post("login", "{'account':'ann@mail.test','password':'secret12'}");
        assertEquals(user.get("userId"), login.getAsJsonObject("data").get("userId"));
        JsonObject wrong = post("login", "{'account':'ann@mail.test','password':'secret13'}");
        assertEquals(400, wrong.get("code").getAsInt());
        assertEquals("Incorrect password", wrong.get("message").getAsString());
    }

    @Test
    public void badCaptchaIsRefused() throws Exception {
        String code = captcha("bob@mail.test");
        String bad = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        assertEquals("The verification code is incorrect",
                post("register", "{'account':'bob@mail.test','password':'secret12','captcha':'" + bad + "'}").get("message").getAsString());
        assertEquals("Account is not registered",
                post("login", "{'account':'bob@mail.test','password':'secret12'}").get("message").getAsString());
    }
}
