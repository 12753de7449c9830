/*
 * Wraps one reusable short toast, so repeated calls replace its text and show the same instance
 * instead of making new toasts.
 */
package com.pellavia.project.view;

import android.content.Context;
import android.widget.Toast;

/** A short toast whose text can change. */
public class TipsToast {
    private final Toast toast;

    public TipsToast(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
