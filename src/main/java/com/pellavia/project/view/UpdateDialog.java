/*
 * Builds the update notice from its texts in the constructor and reports button taps through a
 * DialogListener that is set afterwards.
 */
package com.pellavia.project.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The update notice. A forced one has no cancel button and stays up on back or an outside touch.
 */
public class UpdateDialog extends AlertDialog {
    private DialogListener listener;

    public interface DialogListener {
        void onCancle();

        void onConfirm();
    }

    public UpdateDialog(Context context, String content, String title, String buttonText, String cancelText,
                        boolean isMust) {
        super(context);
        setTitle(title);
        setMessage(content);
        setCancelable(!isMust);
        setButton(BUTTON_POSITIVE, buttonText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setOnDialogListener must be called before a button can be tapped, because both
                // handlers call listener without a null check.
                listener.onConfirm();
            }
        });
        if (!isMust) {
            // A null cancelText falls back to a built-in label; a forced notice never gets this
            // button.
            setButton(BUTTON_NEGATIVE, cancelText == null ? "取消" : cancelText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancle();
                }
            });
        }
    }

    public void setOnDialogListener(DialogListener listener) {
        this.listener = listener;
    }
}
