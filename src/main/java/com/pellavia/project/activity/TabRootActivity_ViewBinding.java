/*
 * Binds TabRootActivity's view pager and root layout fields to views found under a root view.
 * unbind sets them to null again, and a second unbind call throws.
 */
package com.pellavia.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.project.R;
import com.pellavia.project.view.CustomViewPager;

public class TabRootActivity_ViewBinding implements Unbinder {
  private TabRootActivity target;

  @UiThread
  public TabRootActivity_ViewBinding(TabRootActivity target) {
    // Searches from the window's decor view, so both ids must exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabRootActivity_ViewBinding(TabRootActivity target, View source) {
    this.target = target;

    target.indexViewpager = Utils.findRequiredViewAsType(source, R.id.index_viewpager, "field 'indexViewpager'", CustomViewPager.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexViewpager = null;
    target.mRlRoot = null;
  }
}
