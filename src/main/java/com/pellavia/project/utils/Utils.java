/*
 * Small app-wide helpers: one reads the installed version name, and the other shows a two-button
 * confirmation dialog that passes both clicks to one IDialogInterface listener.
 */
package com.pellavia.project.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.pellavia.project.callback.IDialogInterface;

public class Utils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }

    /** The button with cancelText calls onCancelClick, the one with okText onOKClick. */
    public static void showDialog(Context context, String message, String title, String cancelText,
                                  String okText, final IDialogInterface listener) {
        // Because setCancelable(false) is set, back cannot close the dialog and the user must pick
        // a button; listener must be non-null, since both handlers call it without a check.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick(dialog, which);
                    }
                })
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOKClick(dialog, which);
                    }
                }).show();
    }
}
