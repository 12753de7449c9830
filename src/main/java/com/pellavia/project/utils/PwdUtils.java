package com.pellavia.project.utils;

import android.content.Context;

import java.io.File;

public class PwdUtils {

    /** The folder for files opened without a password; it lives only while the app runs. */
    public static String geNoPwdSDPath(Context context) {
        return new File(context.getExternalFilesDir(null), "NoPwd").getAbsolutePath();
    }
}
