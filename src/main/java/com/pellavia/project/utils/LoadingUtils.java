/*
 * Shows a progress dialog with a message that an outside touch cannot close, and closes it later;
 * closeDialog does nothing for null or an already hidden dialog.
 */
package com.pellavia.project.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
