package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lw.backend.BackendServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the backend stand-in once (WebApi.HOST is read once) on a fresh data file and keeps what it
 * prints, where its captcha codes are.
 */
public abstract class AccountTestBase {
    /**
     * Everything written to System.out since start-up, minus what captcha() has consumed; writes
     * and reads lock on it because they may come from different threads.
     */
    static final StringBuffer CONSOLE = new StringBuffer();
    static final String API;

    static {
        PrintStream out = System.out;
        // Each byte goes to the real stdout and to CONSOLE, appended as a char, which keeps ASCII
        // text intact.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (CONSOLE) {
                    CONSOLE.append((char) b);
                }
            }
        }, true));
        try {
            // createTempFile only reserves a unique name; deleting the file leaves the server to
            // start with no data.
            File data = File.createTempFile("backend", ".json");
            data.delete();
            data.deleteOnExit();
            // Port 0 asks the system for a free port, which getPort() then reports.
            System.setProperty("backend.data", data.getPath());
            API = "http://127.0.0.1:" + BackendServer.start(0).getPort();
        } catch (IOException e) {
            // A static initialiser cannot throw a checked exception, so the IOException is wrapped
            // and the class fails to load.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("linwear.api.url", API);
    }

    /**
     * ARouter initialises once per process and keeps that Application; Robolectric makes a new one
     * for each test in the same class loader, so ARouter is pointed at this test's.
     */
    @Before
    public void pointARouterAtThisApplication() throws ReflectiveOperationException {
        // Both classes hold the Application in a static mContext field, so null is the target
        // passed to set().
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(name).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
    }

    /** Idles the main looper until value gives non-null (at most 10 s). */
    public static <T> T waitFor(Supplier<T> value) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Boolean.FALSE counts as not ready, so a Boolean supplier works as a plain condition.
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("timed out");
        return null;
    }

    /** The next captcha the server prints for the account (each one is read once). */
    static String captcha(String account) {
        // Quoting stops characters in the account such as '.' from acting as regex syntax; the
        // code is exactly six digits.
        Pattern pattern = Pattern.compile("captcha for " + Pattern.quote(account) + ": (\\d{6})");
        return waitFor(() -> {
            synchronized (CONSOLE) {
                Matcher m = pattern.matcher(CONSOLE);
                if (!m.find()) return null;
                String code = m.group(1);
                // Deleting up to the end of the match consumes this code, so a later call for the
                // same account finds the next one.
                CONSOLE.delete(0, m.end());
                return code;
            }
        });
    }

    /** The next screen the app started: checks its class and opens it. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An account made straight on the server (captcha, then register). */
    static void createAccount(String account, String password) throws IOException {
        post("/api/v2/user/sendCaptcha", "{\"account\":\"" + account + "\",\"type\":4}");
        post("/api/v2/user/register", "{\"account\":\"" + account + "\",\"password\":\"" + password
                + "\",\"captcha\":\"" + captcha(account) + "\"}");
    }

    private static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // getInputStream throws IOException on an HTTP error status; a reply whose body lacks
            // "code":200 also throws, with the body as the message.
            if (!body.toString("UTF-8").contains("\"code\":200")) throw new IOException(body.toString("UTF-8"));
        }
    }
}
