/*
 * Wires a SuitDetailActivity to its layout: the constructor finds each required view under a root
 * view, stores it in the activity's fields, and sends clicks on four views to the activity's
 * onClick through debouncing listeners. The four clickable views are also kept here, so that
 * unbind can later detach their listeners. unbind clears every field it set and every listener,
 * and a second call fails.
 */
package com.pellavia.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.project.R;
import com.pellavia.project.activity.base.ReSpinner;

public class SuitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SuitDetailActivity target;

  /**
   * Kept so unbind can remove the click listener. The activity's mRlleft field holds the same
   * view.
   */
  private View leftBtnView;

  private View groupBtnView;

  private View orderBtnView;

  private View searchBtnView;

  @UiThread
  public SuitDetailActivity_ViewBinding(SuitDetailActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuitDetailActivity_ViewBinding(final SuitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.leftbtn, "field 'mRlleft' and method 'onClick'");
    target.mRlleft = Utils.castView(view, R.id.leftbtn, "field 'mRlleft'", RelativeLayout.class);
    leftBtnView = view;
    // The debouncing listener ignores taps that come in a burst, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyviewMain = Utils.findRequiredViewAsType(source, R.id.book_detail, "field 'mRecyviewMain'", RecyclerView.class);
    target.mRecyviewList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'mRecyviewList'", RecyclerView.class);
    target.groupSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'groupSpinner'", ReSpinner.class);
    target.orderAsc = Utils.findRequiredViewAsType(source, R.id.order_asc, "field 'orderAsc'", ImageView.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", ImageView.class);
    target.viewKeyword = Utils.findRequiredViewAsType(source, R.id.title_keyword, "field 'viewKeyword'", TextView.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.title_group, "field 'txtGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_group, "field 'btnGroup' and method 'onClick'");
    target.btnGroup = Utils.castView(view, R.id.btn_group, "field 'btnGroup'", LinearLayout.class);
    groupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_order and btn_search have no activity field. Only their listener is bound, so this
    // object holds the only reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local, so the field is already null before the activity's fields
    // are cleared.
    SuitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParent = null;
    target.mRlleft = null;
    target.refreshLayout = null;
    target.mRecyviewMain = null;
    target.mRecyviewList = null;
    target.groupSpinner = null;
    target.orderAsc = null;
    target.orderDesc = null;
    target.viewKeyword = null;
    target.txtGroup = null;
    target.btnGroup = null;

    // Removing the listeners drops their references to the activity, so these views no longer
    // reach it.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    groupBtnView.setOnClickListener(null);
    groupBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
