/*
 * Drives the first-run flow under Robolectric: the welcome screen, then five profile steps, each
 * reached through the activity the step before it starts. On each step the test taps a choice or
 * drags a ruler and presses keep. At the end it checks the activity that was started, its extra,
 * and the sex, height, weight, wear hand and birthday that SharedPreferencesUtil holds.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.InformationActivity1;
import com.lw.linwear.activity.InformationActivity2;
import com.lw.linwear.activity.InformationActivity3;
import com.lw.linwear.activity.InformationActivity4;
import com.lw.linwear.activity.InformationActivity5;
import com.lw.linwear.activity.WelcomeActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Welcome and the five profile steps: each stores its answer and opens the next; the last opens the device connection. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest extends AccountTestBase {

    /** Drags a ruler by ticks ticks (10 dp each) toward larger values, slowly enough not to fling. */
    private static void drag(View ruler, boolean vertical, int ticks) {
        // The drag length in pixels is ticks times 10 dp as converted by DisplayUtil, so 12 ticks
        // always move 120 dp whatever the screen density.
        float d = ticks * DisplayUtil.dip2px(10);
        long t = SystemClock.uptimeMillis();
        float x = 200;
        float y = 200;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and the up come 100 and 200 seconds after the down, so the measured speed is
        // near zero and the ruler stops where the finger stops. A vertical ruler is dragged up by
        // d and a horizontal one left by d, with the other coordinate held at 200.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100_000, MotionEvent.ACTION_MOVE, vertical ? x : x - d, vertical ? y - d : y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200_000, MotionEvent.ACTION_UP, vertical ? x : x - d, vertical ? y - d : y, 0));
    }

    @Test
    public void profileStepsStoreTheProfileAndOpenDeviceConnect() throws Exception {
        View welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get().getWindow().getDecorView();
        click(welcome, R.id.btn_keep);

        View step = next(InformationActivity1.class).getWindow().getDecorView();
        click(step, R.id.ll_woman);
        click(step, R.id.btn_keep);

        step = next(InformationActivity2.class).getWindow().getDecorView();
        // The second step is kept as it opens, so the birthday it saves is the one it shows first,
        // and that gives the year 1995 checked at the end.
        click(step, R.id.btn_keep);

        step = next(InformationActivity3.class).getWindow().getDecorView();
        // Twelve ticks on the height ruler must give 172 on the label before it is kept.
        drag(step.findViewById(R.id.vcRuleView), true, 12);
        assertEquals("172", text(step, R.id.tv_height));
        click(step, R.id.btn_keep);

        step = next(InformationActivity4.class).getWindow().getDecorView();
        drag(step.findViewById(R.id.weight_view), false, 25);
        assertEquals("52.5", text(step, R.id.tv_weight));
        click(step, R.id.btn_keep);

        step = next(InformationActivity5.class).getWindow().getDecorView();
        click(step, R.id.ll_man);
        click(step, R.id.btn_keep);

        // The lambda yields null until the last step has started an activity, so the Intent
        // returned is the first one started after the last keep.
        Intent device = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ConnectDeviceActivity.class.getName(), device.getComponent().getClassName());
        assertTrue(device.getBooleanExtra("bind_device", false));
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The woman choice on step one is stored as 0, and step five's ll_man choice as wear hand
        // 1; height and weight are stored with their units appended.
        assertEquals(0, sp.getUserSex());
        assertEquals("172cm", sp.getUserHeight());
        assertEquals("52.5kg", sp.getUserWeight());
        assertEquals(1, sp.getUserWearHand());
        assertTrue(sp.isUserInfo());
        java.util.Calendar birthday = java.util.Calendar.getInstance();
        // The birthday is stored in seconds, so it is multiplied by 1000L, in long arithmetic,
        // before it goes into the Calendar.
        birthday.setTimeInMillis(sp.getUserBirthday() * 1000L);
        assertEquals(1995, birthday.get(java.util.Calendar.YEAR));
    }
}
