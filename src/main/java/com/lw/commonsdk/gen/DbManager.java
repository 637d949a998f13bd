package com.lw.commonsdk.gen;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database once (from LinWearApplication) and hands out its DAO session.
 */
public class DbManager {

    private static final String DB_NAME = "linwear.db";

    private static DaoSession sDaoSession;

    private DbManager() {
    }

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper =
                new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        Database db = helper.getWritableDb();
        sDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * The session of the database opened by {@link #init(Context)}; null before init.
     */
    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
