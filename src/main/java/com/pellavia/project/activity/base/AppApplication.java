package com.pellavia.project.activity.base;

import android.app.Application;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * The application: holds the signed-in member's greenDAO database, "<memberID>.db".
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private static DatabaseOpenHelper helper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Opens the member's database, closing one that is open for another member. */
    public static void setGreenDao(String memberID) {
        CloseDao();
        helper = new DatabaseOpenHelper(instance, memberID + ".db", 1) {
        };
        helper.getWritableDb();
    }

    public static void CloseDao() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
