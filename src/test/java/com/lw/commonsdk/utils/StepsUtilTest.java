/*
 * Checks StepsUtil's step-to-distance and distance-to-calories conversions, which read height,
 * weight and sex from SharedPreferencesUtil as unit-suffixed strings.
 */
package com.lw.commonsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepsUtilTest {

    private SharedPreferencesUtil mSp;

    @Before
    public void setUp() {
        mSp = SharedPreferencesUtil.getInstance();
        // init binds the preferences to this test's Application before any value is written.
        mSp.init(RuntimeEnvironment.getApplication());
        mSp.setUserHeight("170cm");
        mSp.setUserWeight("60kg");
        mSp.setUserSex(1);
    }

    /**
     * Step length is 0.415 x height for men and 0.413 x height for women.
     */
    @Test
    public void distanceFollowsHeightAndSex() {
        // A 170 cm height times 0.415 gives a 70.55 cm step; 10000 steps make 705500 cm, which is
        // 7.055 km.
        assertEquals(7.055f, StepsUtil.step2Km(10000), 0.001f);
        mSp.setUserSex(0);
        assertEquals(7.021f, StepsUtil.step2Km(10000), 0.001f);
    }

    @Test
    public void caloriesFollowWeightInKilograms() {
        assertEquals(62.16f, StepsUtil.km2Calories(1f), 0.01f);
        // 132.28 lb is about 60 kg, so the same 62.16 is expected, with a wider tolerance for the
        // conversion.
        mSp.setUserWeight("132.28lb");
        assertEquals(62.16f, StepsUtil.km2Calories(1f), 0.05f);
    }
}
