package com.pellavia.project.utils;

import android.content.Context;

public class SpUtils {
    public static final String SP_NAME = "config";

    /** The signed-in member's id, "" when none is stored. */
    public static String getMember_ID(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("Member_ID", "");
    }
}
