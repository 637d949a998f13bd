/*
 * Runs the Home tab against a connected watch under Robolectric. It grants permissions and feeds a
 * simulated GPS fix. It stores a type-1 watch, then initialises the SDK, registers the watch and
 * connects it, and only after that builds MainActivity. It then waits for the location text and
 * for the wristband manager's "weather" setting, and checks that both give the same reading.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.bean.weather.WeatherToday;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.AccountTestBase;
import com.lw.linwear.AppStart;
import com.lw.linwear.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Home tab's weather: the backend stand-in answers the place of its data file nearest to the
 * phone's position, which the greeting shows and a connected type-1 watch is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherTest extends AccountTestBase {

    @Test
    public void homeShowsTheNearestPlacesWeatherAndTheWatchIsSentIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.allowPermissions();
        // the phone is in Potsdam, nearest to Berlin of the data file's places
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.40);
        location.setLongitude(13.06);
        // A new Location has time 0, so stamping it with the current clock gives the simulated fix
        // a present timestamp.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setSdkType(1);
        sp.setConnectName("DIZO Watch 2");
        sp.setBluetoothAddress("C0:11:22:33:44:66");
        SdkManager.getInstance().init(app, 1);
        AppStart.addWatch("DIZO Watch 2", sp.getBluetoothAddress());
        SdkManager.getInstance().connectDevice(sp.getBluetoothAddress(), true);
        // Waiting for connect state 1 before the activity is built means the Home tab starts with
        // the watch already connected.
        waitFor(() -> sp.getConnectState() == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView greeting = main.findViewById(R.id.tv_location);
        waitFor(() -> greeting.length() > 0);
        // The text is the place, a tab, the condition, a colon and the current temperature. Its 4
        // matches the current temperature the watch is sent below.
        assertEquals("Berlin\tCloudy:4℃", greeting.getText().toString());
        // Element 2 of the array that waitFor returns for the "weather" setting holds the
        // WeatherToday handed to the watch.
        WeatherToday sent = (WeatherToday) waitFor(() -> WristbandApplication.getWristbandManager().getSetting("weather"))[2];
        assertEquals(4, sent.getCurrentTemperature());
        assertEquals(6, sent.getHighTemperature());
        assertEquals(1, sent.getLowTemperature());
        assertEquals(3, sent.getWeatherCode());
    }
}
