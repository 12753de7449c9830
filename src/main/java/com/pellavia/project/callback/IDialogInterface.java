/*
 * Lets a caller react to a dialog's OK and cancel clicks.
 */
package com.pellavia.project.callback;

import android.content.DialogInterface;

public interface IDialogInterface {
    void onOKClick(DialogInterface dialog, int which);

    void onCancelClick(DialogInterface dialog, int which);
}
