package com.lw.commonsdk.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private DaoSession mSession;

    @Before
    public void setUp() {
        // As LinWearApplication does it.
        DbManager.init(RuntimeEnvironment.getApplication());
        mSession = DbManager.getDaoSession();
    }

    @Test
    public void stepsAreFoundByFirmAndTimeRange() {
        StepEntityDao dao = mSession.getStepEntityDao();
        long t = 1_700_000_000_000L;
        dao.insertOrReplaceInTx(new StepEntity(t, t, 120, 0.08F, 3.2F, 2, "Watch", "AA:BB"),
                new StepEntity(t + 60_000, t + 60_000, 30, 0.02F, 0.8F, 1, "Other", "CC:DD"));

        // The query FissionSdk2 uses to sum the day's stored steps of firm 2.
        List<StepEntity> list = dao.queryBuilder().where(StepEntityDao.Properties.DeviceFirm.eq(2))
                .where(StepEntityDao.Properties.Time.between(t - 3_600_000, t + 3_600_000)).build().list();
        assertEquals(1, list.size());
        assertEquals(120, list.get(0).getStep());
        assertEquals("AA:BB", list.get(0).getDeviceMac());
    }

    @Test
    public void segmentsAndSamplesAreReadThroughTheirRecord() {
        long t = 1_700_000_000_000L;
        long sleepId = mSession.getSleepEntityDao().insertOrReplace(new SleepEntity(null, t, 2, "Watch", "AA:BB"));
        long otherId = mSession.getSleepEntityDao().insertOrReplace(new SleepEntity(null, t + 1, 2, "Watch", "AA:BB"));
        mSession.getSleepStateEntityDao().insertOrReplaceInTx(new SleepStateEntity(t, sleepId, 1, t, t + 60_000),
                new SleepStateEntity(t + 60_000, sleepId, 3, t + 60_000, t + 90_000),
                new SleepStateEntity(t + 90_000, otherId, 2, t + 90_000, t + 99_000));
        Long sportId = mSession.getSportEntityDao().insertOrReplace(new SportEntity());
        mSession.getSportDetailsEntityDao().saveInTx(new SportDetailsEntity(null, sportId, 1.5F, 0.1F, 0, 98, 12));
        mSession.clear();

        SleepEntity sleep = mSession.getSleepEntityDao().queryBuilder()
                .where(SleepEntityDao.Properties.Time.eq(t)).build().unique();
        assertEquals(2, sleep.getState().size());
        assertEquals(3, sleep.getState().get(1).getStatus());
        SportEntity sport = mSession.getSportEntityDao().load(sportId);
        assertEquals(98, sport.getSportDetails().get(0).getHeartRate());
    }

    @Test
    public void serverJsonKeysMatchTheFields() {
        // WebApi hands these over from Gson.
        CommonConfigEntity config = new Gson().fromJson("{\"adapterNum\":\"62E\",\"sdkType\":2,"
                + "\"isSupportBp\":false,\"isSupportSpo\":true,\"isSupportMenstrual\":true}", CommonConfigEntity.class);
        CommonConfigEntityDao dao = mSession.getCommonConfigEntityDao();
        dao.insert(config);
        mSession.clear();
        CommonConfigEntity found = dao.queryBuilder().where(CommonConfigEntityDao.Properties.AdapterNum.eq("62E"))
                .build().unique();
        assertEquals(2, found.getSdkType());
        assertFalse(found.getIsSupportBp());
        assertTrue(found.getIsSupportSpo());

        // A watch face goes from the list to DialSyncActivity as a Parcelable.
        WatchFaceEntity face = new Gson().fromJson("{\"id\":7,\"plateName\":\"Sky\",\"plateUrl\":\"u\","
                + "\"plateZip\":\"z\",\"plateClassify\":1,\"shape\":1,\"downloads\":5}", WatchFaceEntity.class);
        Parcel parcel = Parcel.obtain();
        face.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WatchFaceEntity copy = WatchFaceEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Long.valueOf(7), copy.getId());
        assertEquals("z", copy.getPlateZip());
        assertEquals(5, copy.getDownloads());
    }
}
