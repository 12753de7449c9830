package com.pellavia.project.utils;

import android.os.Environment;

import com.pellavia.project.activity.BuildConfig;

import java.io.File;

public class FileUtils {

    /** The folder external storage/DOWNLOAD_PATH/name, created when missing. */
    public static String getDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), BuildConfig.DOWNLOAD_PATH + "/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes the file or the folder with all it holds. */
    public static void delteFiles(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delteFiles(child.getPath());
            }
        }
        file.delete();
    }
}
