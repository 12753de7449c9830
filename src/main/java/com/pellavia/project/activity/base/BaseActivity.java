/*
 * Registers each screen with the default EventBus in onCreate and unregisters it in onDestroy. It
 * also keeps at most one loading dialog, which is closed on destroy if still open.
 */
package com.pellavia.project.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pellavia.project.utils.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every screen's base: an EventBus subscriber while it lives, with a loading dialog.
 */
public class BaseActivity extends FragmentActivity {
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method, and onEventMainThread supplies one
        // for every subclass.
        EventBus.getDefault().register(this);
    }

    /** Subclasses handle their own event types and call this first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    public void showloading(String msg) {
        // A second call while a dialog is open keeps the first dialog and its message.
        if (mDialog == null) {
            mDialog = LoadingUtils.createLoadingDialog(this, msg);
        }
    }

    public void hideloading() {
        if (mDialog != null) {
            LoadingUtils.closeDialog(mDialog);
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Any open dialog is closed before the window goes away.
        hideloading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
