/*
 * Binds a MyBookFragment2's recycler view, parent layout and swipe-refresh layout to its fields
 * under the same IDs as MyBookFragment1. There are no listeners, and unbind clears the fields
 * once.
 */
package com.pellavia.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.project.activity.R;

public class MyBookFragment2_ViewBinding implements Unbinder {
  private MyBookFragment2 target;

  @UiThread
  public MyBookFragment2_ViewBinding(MyBookFragment2 target, View source) {
    this.target = target;

    // Throws if source has no view with this ID or the view cannot be cast to the requested type.
    target.mRecyviewMain = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyviewMain'", RecyclerView.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookFragment2 target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyviewMain = null;
    target.mRlParent = null;
    target.refreshLayout = null;
  }
}
