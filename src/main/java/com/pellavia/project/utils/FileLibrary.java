/*
 * Launches a viewer for a local file, choosing its MIME type from the extension.
 */
package com.pellavia.project.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileLibrary {

    /** Opens the file in the app that takes its type; an .apk opens the installer. */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // A name without a dot gives lastIndexOf -1, so the whole name becomes the extension.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = "apk".equals(extension) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(intent);
    }
}
