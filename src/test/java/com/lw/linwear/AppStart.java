package com.lw.linwear;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.Vibrator;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.htsmart.wristband2.WristbandApplication;
import com.lw.backend.BackendServer;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.commonsdk.weight.VcScaleRulerView;
import com.lw.watch.GattWatch;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;
import com.yc.pedometer.sdk.BLEServiceOperate;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command: runs the app in Robolectric as its manifest declares it (the manifest's
 * Application, then its launcher activity), lets the main looper run through the timers, follows
 * every screen that the app opens and prints it with its visible texts. Lines on standard input
 * then act on the current screen: "tap TEXT|ID" clicks a view by its text or id name,
 * "swipe" turns a pager to its next page,
 * "type ID TEXT" fills a field, "back" presses Back (on the focused popup or dialog on top, else the screen),
 * "show" prints the screen, "quit" ends;
 * "grant" allows the manifest's permissions, "google accept|refuse" answers Google's sign-in,
 * "strava" approves the app on the Strava stand-in and opens its redirect link, "open PATH|LINK|CLASS"
 * opens a route, a link or a screen; "watch MAC NAME" puts a watch near the phone (its Bluetooth LE
 * scanner reports it), "press N" sends message N from the bound watch (type 1 or 5), "qr TEXT" hands a code's text to the QR scanner on screen, "refresh" pulls
 * the screen's list down, "scroll" scrolls the list on screen down by its height, "pick TEXT..." turns the wheels on top
 * to those items, "notify PACKAGE TITLE TEXT" posts a notification to the app's listener, "ring NUMBER" rings the phone,
 * "location LAT LNG" gives the phone that position. Each line first lets a frame lay the screen out.
 * "day N" taps day N on the calendar on top; "pick N" also drags a height or weight ruler to N. After each
 * line, "[phone] ..." lines tell what the phone did that a user hears or feels (ringing, vibrating, media
 * keys, music volume), each on a change.
 * The toasts that the app shows since the last print come after the screen, as "Toast: TEXT".
 * The backend stand-in (stubs/server) starts first, on the port given as argument (default 8089).
 * Run: mvn -B -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=com.lw.linwear.AppStart -Dexec.classpathScope=test
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final List<ActivityController<? extends Activity>> mScreens = new ArrayList<>();
    /** Google's sign-in screen that the app asked for, waiting for "google accept|refuse". */
    private Intent mSignIn;
    /** The camera's or the gallery's screen that the app asked for, waiting for "photo". */
    private Intent mPhoto;
    /** The app's notification listener, made when the first notification is posted. */
    private CustomNotificationListenerService mListener;
    private static int sToastsPrinted;
    /** The phone's media players (the app's ringtone plays through one) and what the phone did last. */
    private final List<MediaPlayer> mPlayers = new ArrayList<>();
    private boolean mRinging;
    private boolean mVibrating;
    private int mKeysPrinted;
    private int mMusicVolume;

    public static void main(String[] args) throws Exception {
        // the backend stand-in on this machine, and the app pointed at it
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.setProperty("linwear.api.url", "http://127.0.0.1:" + server.getPort());
        // the Strava stand-in is served by the same server
        System.setProperty("linwear.strava.url", System.getProperty("linwear.api.url"));
        Result result = JUnitCore.runClasses(AppStart.class);
        server.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        bindServices();
        // the phone has its shared storage (the camera saves there), and its Bluetooth is on
        ShadowEnvironment.addExternalDir("sdcard");
        // a phone's screen (Robolectric's default is a small 320x470 dp one)
        RuntimeEnvironment.setQualifiers("w411dp-h891dp");
        ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // a phone's default ringtone (a 30 s sound) and volumes (ring 5 of 7, music 5 of 15): Robolectric's are silent
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        mMusicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launch);
        // the lines are read beside the main thread, so that it runs what other threads post to it while nobody types
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                for (String read; (read = in.readLine()) != null; ) {
                    lines.add(read.trim());
                }
            } catch (IOException e) {
                // the input ends
            }
            lines.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        String line;
        while (!(line = nextLine(lines)).equals("quit")) {
            act(line);
            phone();
        }
    }

    /** The next line typed: until it comes, what other threads post to the main thread runs as it comes, as in settle(). */
    private static String nextLine(BlockingQueue<String> lines) throws InterruptedException {
        String line;
        while ((line = lines.poll(1, TimeUnit.MILLISECONDS)) == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return line;
    }

    /**
     * Robolectric starts no service that the app binds: as the system would, each service of the
     * manifest is created and its binder handed to whoever binds it.
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            Intent intent = new Intent(app, Class.forName(service.name));
            IBinder binder = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class), intent)
                    .create().get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
    }

    /** The user allows every runtime permission the manifest asks for on the system's dialogs. */
    public static void allowPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A watch advertising its name near the phone: Android's (shadowed) Bluetooth LE scanner reports
     * it to every scan that runs now or starts later, on the main thread (PhoneLeScanner).
     */
    public static void addWatch(String name, String mac) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer advertising = ByteBuffer.allocate(5 + bytes.length).put(new byte[]{2, 0x01, 0x06, (byte) (bytes.length + 1), 0x09}).put(bytes);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertising.array()), -60, SystemClock.elapsedRealtimeNanos());
        // a type-2 watch answers the in-tree SDK's connection to it (the other types' stand-ins ask for the device's name)
        GattWatch.near(device);
        ((PhoneLeScanner) Shadow.extract(adapter.getBluetoothLeScanner())).near(result);
    }

    /**
     * Google's sign-in screen's answer for a signed-in account, under the extra that
     * GoogleSignIn.getSignedInAccountFromIntent reads (play-services-auth 20.7.0). zaa is the
     * library's public factory that takes a display name (fromAccount takes none): id, id token,
     * e-mail, display name, given and family name, photo, expiry (s), obfuscated id, scopes.
     */
    public static Intent googleSignedIn(String email, String name) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, null, email, name, null, null, null, 0L, email, new HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /**
     * The phone's GPS provider reports a position (Robolectric's location manager keeps it as the
     * last known one), and the app reads it as MainActivity and ConnectDeviceActivity do.
     */
    public static void locate(Context context, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        LinWearUtil.getLocation(context);
    }

    private void act(String line) {
        Activity activity = current();
        String[] words = line.split(" ", 3);
        if (words[0].equals("tap") && words.length > 1) {
            // the first match that is clickable or has a clickable parent (a title may share a button's text)
            List<View> found = new ArrayList<>();
            findAll(top(activity), line.substring(4).trim(), found);
            if (found.isEmpty()) {
                findInRow(top(activity), line.substring(4).trim(), found);
            }
            View view = null;
            for (int i = 0; i < found.size() && view == null; i++) {
                view = found.get(i);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view = view.isClickable() ? view : null;
            }
            if (view == null) {
                System.out.println("no view: " + line.substring(4));
            } else {
                // a finger presses the view while its click runs (switches that act on a user's tap check it)
                view.setPressed(true);
                view.performClick();
                view.setPressed(false);
            }
        } else if (words[0].equals("type") && words.length == 3) {
            // every field with that id name: a password and its confirmation share one
            List<View> fields = new ArrayList<>();
            findAll(top(activity), words[1], fields);
            for (View view : fields) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(words[2]);
                }
            }
        } else if (words[0].equals("swipe")) {
            ViewPager pager = pager(activity.getWindow().getDecorView());
            if (pager != null) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            }
        } else if (words[0].equals("watch") && words.length == 3) {
            // "watch MAC NAME": the name may hold spaces
            addWatch(words[2], words[1]);
        } else if (words[0].equals("press") && words.length > 1) {
            // the wearer presses on the bound watch: type 1 (4 opens the phone's camera, 3 shoots, 5 leaves it)
            // or type 5 (181 opens it, 21 shoots, 180 leaves it); type 2 by name (GattWatch's presses), with a value where it takes one
            int type = SharedPreferencesUtil.getInstance().getSdkType();
            if (type == 2) {
                if (!GattWatch.wearerSends(words[1], words.length > 2 ? words[2] : "")) System.out.println("the bound watch has no press " + words[1]);
            } else if (type == 5) {
                BLEServiceOperate.getInstance(activity).getBleService().wearerSends(Integer.parseInt(words[1]));
            } else if (type == 1) {
                WristbandApplication.getWristbandManager().wearerSends(Integer.parseInt(words[1]));
            } else {
                System.out.println("the bound watch (type " + type + ") has no presses here");
            }
        } else if (words[0].equals("refresh")) {
            // the user pulls the screen's list down
            SmartRefreshLayout list = find(activity.getWindow().getDecorView(), SmartRefreshLayout.class);
            if (list == null) {
                System.out.println("nothing to pull on this screen");
            } else {
                list.autoRefresh();
            }
        } else if (words[0].equals("location") && words.length == 3) {
            // "location LAT LNG": the phone's GPS reports that position, which the app then reads
            locate(activity, Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (words[0].equals("qr") && words.length > 1) {
            RemoteView scanner = find(activity.getWindow().getDecorView(), RemoteView.class);
            if (scanner == null) {
                System.out.println("no code scanner on this screen");
            } else {
                scanner.deliverResult(new HmsScan(line.substring(3).trim()));
            }
        } else if (words[0].equals("photo")) {
            if (mPhoto == null) {
                System.out.println("no camera or gallery asks for a picture");
            } else {
                takePhoto(activity);
            }
        } else if (words[0].equals("scroll")) {
            scroll(top(activity));
        } else if (words[0].equals("pick") && words.length > 1) {
            pick(top(activity), line.substring(5).trim());
        } else if (words[0].equals("day") && words.length > 1) {
            day(top(activity), Integer.parseInt(words[1]));
        } else if (words[0].equals("notify") && line.split(" ").length > 3) {
            notify(line.split(" ", 4));
        } else if (words[0].equals("ring") && words.length > 1) {
            ring(words[1]);
        } else if (words[0].equals("back")) {
            back(activity);
        } else if (words[0].equals("grant")) {
            allowPermissions();
            // and, on the system's notification access page, access for the app's listener
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    app.getPackageName() + "/" + CustomNotificationListenerService.class.getName());
        } else if (words[0].equals("google") && mSignIn != null && words.length > 1) {
            // the user accepts or refuses on Google's sign-in screen, which answers the screen that asked
            // "google accept EMAIL NAME...": accepting answers with that account (a fixed test account without an e-mail)
            boolean accept = words[1].equals("accept");
            String[] account = words.length == 3 ? words[2].split(" ", 2) : new String[]{"test.user@gmail.test", "Test User"};
            shadowOf(activity).receiveResult(mSignIn, accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    accept ? googleSignedIn(account[0], account.length > 1 ? account[1] : null) : new Intent());
            mSignIn = null;
        } else if (words[0].equals("strava")) {
            // the user approves the app on Strava's page; the browser then opens the redirect link
            try {
                String link = stravaApproval();
                System.out.println("Browser opens " + link);
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            } catch (Exception e) {
                System.out.println("strava: " + e);
            }
        } else if (words[0].equals("open") && words.length > 1) {
            openByName(words[1]);
        }
        settle();
    }

    /**
     * The camera or the gallery answers the app's request with a plain picture, one colour, 400 px
     * square: the camera writes it as a JPEG to the request's output, the gallery hands over the
     * file Uri of a JPEG it holds.
     */
    private void takePhoto(Activity activity) {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(70, 130, 180));
        Uri output = mPhoto.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(mPhoto.getAction())) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            output = Uri.fromFile(file);
            answer.setData(output);
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            System.out.println("photo: " + e);
            return;
        }
        shadowOf(activity).receiveResult(mPhoto, Activity.RESULT_OK, answer);
        mPhoto = null;
    }

    /** "tap TEXT ID": the view with that id name in the nearest row (parent) around the view with that text. */
    private static void findInRow(View top, String key, List<View> found) {
        int space = key.lastIndexOf(' ');
        List<View> texts = new ArrayList<>();
        if (space > 0) {
            findAll(top, key.substring(0, space), texts);
        }
        for (int i = 0; i < texts.size() && found.isEmpty(); i++) {
            for (View row = texts.get(i); row.getParent() instanceof View && found.isEmpty(); ) {
                row = (View) row.getParent();
                findAll(row, key.substring(space + 1), found);
            }
        }
    }

    /** The user scrolls the first list (or scroll view) on screen that can go further down by its height. */
    private static void scroll(View top) {
        List<View> lists = new ArrayList<>();
        scrollables(top, lists);
        if (lists.isEmpty()) {
            System.out.println("nothing to scroll on this screen");
        } else {
            lists.get(0).scrollBy(0, lists.get(0).getHeight());
        }
    }

    private static void scrollables(View view, List<View> found) {
        if (!view.isShown() || !(view instanceof ViewGroup)) {
            return;
        }
        if (view.canScrollVertically(1)) {
            found.add(view);
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // of a pager's pages, the current one is on screen
            if (!(view instanceof ViewPager)
                    || ReflectionHelpers.<Integer>getField(child.getLayoutParams(), "position") == ((ViewPager) view).getCurrentItem()) {
                scrollables(child, found);
            }
        }
    }

    /**
     * The user turns the wheels on top, in order, to the items with those texts (the last wheel takes
     * the rest of the line): an item's text, or the number it starts with ("07" for 7, "24-hour clock" for 24).
     */
    private static void pick(View top, String line) {
        List<WheelView> wheels = new ArrayList<>();
        findWheels(top, wheels);
        if (wheels.isEmpty() && dragRuler(top, line)) {
            return;
        }
        String[] texts = line.split(" ", Math.max(1, wheels.size()));
        for (int i = 0; i < texts.length; i++) {
            int item = i < wheels.size() ? itemOf(wheels.get(i), texts[i]) : -1;
            if (item < 0) {
                System.out.println("no wheel item: " + texts[i]);
                return;
            }
            // a drag of the wheel by the rows between its item and the chosen one
            WheelView wheel = wheels.get(i);
            float drag = (wheel.getCurrentItem() - item) * wheel.getItemHeight();
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 0, drag, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 0, drag, 0));
        }
    }

    /**
     * A drag of the height or weight ruler on top that brings value N under its mark (a finger that
     * rests before it lifts, so the ruler does not fling); false when no ruler shows or N is no number.
     */
    private static boolean dragRuler(View top, String value) {
        View ruler = find(top, VcScaleRulerView.class);
        ruler = ruler != null ? ruler : find(top, DecimalScaleRulerView.class);
        if (ruler == null || !ruler.isShown() || !value.matches("\\d+(\\.\\d+)?")) {
            return false;
        }
        float min = ReflectionHelpers.<Float>getField(ruler, "mMin");
        float step = ReflectionHelpers.<Float>getField(ruler, "mStep");
        int spacing = ReflectionHelpers.<Integer>getField(ruler, "mSpacing");
        float drag = ReflectionHelpers.<Float>getField(ruler, "mOffset") - (Float.parseFloat(value) - min) / step * spacing;
        boolean vertical = ReflectionHelpers.<Boolean>getField(ruler, "mVertical");
        float x = ruler.getWidth() / 2f;
        float y = ruler.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (long time : new long[]{now + 100, now + 1000}) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, time, MotionEvent.ACTION_MOVE, vertical ? x : x + drag, vertical ? y + drag : y, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, vertical ? x : x + drag, vertical ? y + drag : y, 0));
        return true;
    }

    /** A finger lifts on the cell of day N of the month that the calendar on top shows, as a user's tap does. */
    private static void day(View top, int day) {
        CalendarView calendar = find(top, CalendarView.class);
        if (calendar == null) {
            System.out.println("no calendar on this screen");
            return;
        }
        PointF cell = calendar.getDayCentre(day);
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.x, cell.y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, cell.x, cell.y, 0));
    }

    /** A calendar as "calendar 2026-12 [3]": the month shown, then the selected day or range ("[3-9]"). */
    private static String calendarText(CalendarView view) {
        List<com.haibin.calendarview.Calendar> range = view.getSelectCalendarRange();
        com.haibin.calendarview.Calendar first = range.isEmpty() ? view.getSelectedCalendar() : range.get(0);
        com.haibin.calendarview.Calendar last = range.isEmpty() ? first : range.get(range.size() - 1);
        return String.format(Locale.ROOT, "calendar %d-%02d [%s]", view.getShownYear(), view.getShownMonth(),
                dayText(view, first) + (last.equals(first) ? "" : "-" + dayText(view, last)));
    }

    /** The day's number in the month shown, else its whole date. */
    private static String dayText(CalendarView view, com.haibin.calendarview.Calendar day) {
        return day.getYear() == view.getShownYear() && day.getMonth() == view.getShownMonth() ? String.valueOf(day.getDay())
                : String.format(Locale.ROOT, "%d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
    }

    /**
     * What the phone did since the last line that a user hears or feels, from Robolectric's shadows,
     * each on a change: the ringtone (a media player) starts or stops, the vibrator starts or stops,
     * media keys dispatched, the music volume.
     */
    private void phone() {
        Application app = RuntimeEnvironment.getApplication();
        boolean ringing = false;
        for (MediaPlayer player : mPlayers) {
            ringing |= shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
        }
        if (ringing != mRinging) {
            System.out.println("[phone] ringing" + (ringing ? "" : " stopped"));
            mRinging = ringing;
        }
        boolean vibrating = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
        if (vibrating != mVibrating) {
            System.out.println("[phone] vibrating" + (vibrating ? "" : " stopped"));
            mVibrating = vibrating;
        }
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        for (int i = mKeysPrinted; i < keys.size(); i++) {
            if (keys.get(i).getAction() == KeyEvent.ACTION_DOWN) {
                System.out.println("[phone] media key " + keyName(keys.get(i).getKeyCode()));
            }
        }
        mKeysPrinted = keys.size();
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume != mMusicVolume) {
            System.out.println("[phone] music volume " + volume + " of " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mMusicVolume = volume;
        }
    }

    /** A key's name as KeyEvent's constants have it, without KEYCODE_ (Robolectric's keyCodeToString gives the number only). */
    private static String keyName(int code) {
        for (java.lang.reflect.Field field : KeyEvent.class.getFields()) {
            if (field.getName().startsWith("KEYCODE_") && ReflectionHelpers.<Object>getStaticField(field).equals(code)) {
                return field.getName().substring("KEYCODE_".length());
            }
        }
        return String.valueOf(code);
    }

    private static int itemOf(WheelView wheel, String text) {
        String number = text.replaceFirst("^(\\d+)\\D.*", "$1");
        for (int exact = 1; exact >= 0; exact--) {
            for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
                String item = String.valueOf(wheel.getAdapter().getItem(i));
                if (exact == 1 ? item.equals(text)
                        : item.matches("\\d+") && number.matches("\\d+") && Integer.parseInt(item) == Integer.parseInt(number)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static void findWheels(View view, List<WheelView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WheelView && ((WheelView) view).getAdapter() != null) {
            found.add((WheelView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * The system posts a notification of that package (title, text, and the ticker "TITLE: TEXT")
     * to the app's notification listener, which it does only while the user allows the app
     * notification access.
     */
    private void notify(String[] words) {
        Application app = RuntimeEnvironment.getApplication();
        String access = Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners");
        if (access == null || !access.contains(app.getPackageName() + "/")) {
            System.out.println("the app has no notification access (grant)");
            return;
        }
        if (mListener == null) {
            mListener = Robolectric.buildService(CustomNotificationListenerService.class).create().get();
        }
        Notification notification = new Notification.Builder(app, "notify").setContentTitle(words[2]).setContentText(words[3])
                .setTicker(words[2] + ": " + words[3]).build();
        mListener.onNotificationPosted(new StatusBarNotification(words[1], words[1], 1, null, 0, 0, notification,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** The phone rings with that number: the telephony service tells the phone-state listeners. */
    private static void ring(String number) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    /** A route path (ARouter), a link (as the browser hands it to the app) or a screen's class name. */
    private void openByName(String name) {
        if (name.startsWith("/")) {
            ARouter.getInstance().build(name).navigation();
        } else if (name.contains("://")) {
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            RuntimeEnvironment.getApplication().startActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Asks the Strava stand-in's authorisation page for the app's redirect link with its code. */
    private static String stravaApproval() throws Exception {
        URL url = new URL(System.getProperty("linwear.strava.url") + "/oauth/authorize?response_type=code&client_id="
                + CommonContract.STRAVA_CLIENT_ID + "&redirect_uri=linwear://strava");
        try (InputStream in = url.openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!answer.has("data")) throw new IllegalStateException(answer.get("message").getAsString());
            return answer.getAsJsonObject("data").get("redirect").getAsString();
        }
    }

    /**
     * The top screen. A finished screen is let go as the system does (paused if it was resumed,
     * stopped, destroyed, its popups and dialogs removed), and the one it uncovers is resumed.
     */
    private Activity current() {
        boolean uncovered = false;
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = mScreens.get(i);
            if (!screen.get().isFinishing()) {
                continue;
            }
            uncovered |= i == mScreens.size() - 1;
            mScreens.remove(i);
            if (ReflectionHelpers.<Boolean>getField(screen.get(), "mResumed")) {
                screen.pause();
            }
            if (!ReflectionHelpers.<Boolean>getField(screen.get(), "mStopped")) {
                screen.stop();
            }
            // the window manager removes the windows that the screen showed: its popups and dialogs
            IBinder window = screen.get().getWindow().getDecorView().getWindowToken();
            IBinder token = screen.get().getActivityToken();
            screen.destroy();
            for (IBinder closed : new IBinder[]{window, token}) {
                if (closed != null) {
                    WindowManagerGlobal.getInstance().closeAll(closed, null, null);
                }
            }
        }
        if (uncovered && !mScreens.isEmpty()) {
            mScreens.get(mScreens.size() - 1).resume();
        }
        // a frame lays the screen out, so that a list that changed shows (and is tapped on) its new rows
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return lastActivity();
    }

    private Activity lastActivity() {
        return mScreens.get(mScreens.size() - 1).get();
    }

    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // an implicit intent (a link): the screen whose intent filter the manifest matches
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("No screen opens " + intent.getData());
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!mScreens.isEmpty() && !lastActivity().isFinishing()) {
            // the screen that the new one covers is paused
            mScreens.get(mScreens.size() - 1).pause();
        }
        mScreens.add(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /**
     * Runs the main looper through pending timers (the looper's and, waiting in real time, RxJava's
     * and the network's) and opens each screen the app starts.
     */
    private void settle() {
        for (int i = 0; i < 20 || i < 100 && requesting(); i++) {
            // what other threads post to the main thread runs as it comes (e.g. a watch's writes, one after another)
            for (long end = System.currentTimeMillis() + 150; System.currentTimeMillis() < end; ) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !mScreens.isEmpty()) {
                next = shadowOf(lastActivity()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("SignInHubActivity")) {
                // Google Play's screen is not here: the user answers it with a typed line
                mSignIn = next;
                print(lastActivity());
                System.out.println("Google sign-in asks for access: type \"google accept\" or \"google refuse\"");
                return;
            }
            if (next != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction()))) {
                // neither the camera nor the gallery is here: "photo" answers with a picture
                mPhoto = next;
                print(lastActivity());
                System.out.println((MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? "The camera" : "The gallery") + " asks for a picture: type \"photo\"");
                return;
            }
            if (next != null && next.getComponent() == null && UCrop.getOutput(next) != null) {
                // the uCrop stand-in's crop request holds its output: it comes back as the crop screen's result
                shadowOf(lastActivity()).receiveResult(next, Activity.RESULT_OK, next);
                continue;
            }
            if (next != null && (next.getComponent() != null || next.getData() != null)) {
                try {
                    if (next.getComponent() != null) Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    System.out.println("Opens " + next.getComponent().getClassName() + " (not in the build yet)");
                    continue;
                }
                print(lastActivity());
                try {
                    open(next);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        print(current());
    }

    /** Whether the app's request-in-progress dialog is up (a request to the server runs). */
    private static boolean requesting() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            findAll(dialog.getWindow().getDecorView(), "base_request_status_message", found);
        }
        return !found.isEmpty();
    }

    /** The window on top: a showing popup or dialog, else the screen itself. */
    private static View top(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && shown(popup.getContentView())) {
            // laid out over the whole screen, as the window manager does, so that its lists fill
            View content = popup.getContentView();
            android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            content.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, screen.widthPixels, screen.heightPixels);
            return content;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView())) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Whether the view's window is still in the window manager (a destroyed screen's windows are not). */
    private static boolean shown(View view) {
        return view.getRootView().getParent() != null;
    }

    /**
     * Back, as the window system sends the key (down, then up) to the focused window on top: a
     * focusable popup (whose own handling dismisses it or keeps it), else a dialog (cancelled if it
     * is cancelable), else the screen (its onKeyDown may swallow the key, else onBackPressed).
     */
    private static void back(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.function.Predicate<KeyEvent> window = activity::dispatchKeyEvent;
        if (popup != null && popup.isShowing() && popup.isFocusable() && shown(popup.getContentView())) {
            window = popup.getContentView().getRootView()::dispatchKeyEvent;
        } else if (dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView())) {
            window = dialog::dispatchKeyEvent;
        }
        long now = SystemClock.uptimeMillis();
        window.test(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.test(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        View top = top(activity);
        if (top != activity.getWindow().getDecorView()) {
            collect(top, texts);
            texts.add("over:");
        }
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "")
                + " " + texts);
        printToasts();
    }

    /** The toasts shown since the last print: the texts of a toast's own view, or its text. */
    private static void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = sToastsPrinted; i < toasts.size(); i++) {
            Toast toast = toasts.get(i);
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) {
                collect(toast.getView(), texts);
            } else {
                texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
            }
            System.out.println("Toast: " + String.join(" ", texts));
        }
        sToastsPrinted = toasts.size();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add((view instanceof EditText ? "field " : "") + ((TextView) view).getText());
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            texts.add("field (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof WheelView && ((WheelView) view).getAdapter() != null) {
            // the items the wheel shows, its current one in brackets
            StringBuilder shown = new StringBuilder("wheel");
            int half = ((WheelView) view).getItemsVisibleCount() / 2;
            for (int offset = -half; offset <= half; offset++) {
                String text = ((WheelView) view).getShownText(offset);
                if (text != null) {
                    shown.append(offset == 0 ? " [" + text + "]" : " " + text);
                }
            }
            texts.add(shown.toString());
        } else if (view instanceof CalendarView) {
            texts.add(calendarText((CalendarView) view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static ViewPager pager(View view) {
        return find(view, ViewPager.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void findAll(View view, String key, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view.getId() != View.NO_ID) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(key)) {
                    found.add(view);
                }
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), key, found);
            }
        }
    }
}
