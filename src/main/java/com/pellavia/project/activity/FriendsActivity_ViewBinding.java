/*
 * Finds FriendsActivity's username field, recycler list and select-all check box in a view tree,
 * and routes clicks on six views to the activity's single onClick; the check box is one of the
 * six. The constructor does all the binding at once. unbind undoes it once only: it nulls the
 * three fields and removes every listener the constructor set.
 */
package com.pellavia.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds FriendsActivity's three fields and sends clicks on its six views to target.onClick.
 */
public class FriendsActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null here marks the binding as already undone.
   */
  private FriendsActivity target;
  /**
   * Each of these six views is kept only so that unbind can remove the click listener set on it.
   */
  private View ckAllView;
  private View leftBtnView;
  private View tvAddFriendView;
  private View tvConfirmView;
  private View tvSearchView;
  private View ivRefreshView;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // With no root given, the lookup runs over the whole window decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is missing or the view has another type, so
    // the layout and the field types must match.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'xRecyclerView'", XRecyclerView.class);
    // The check box is looked up once and serves both as the field and as a click source, which is
    // why its error description names both.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onClick'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckedTextView.class);
    ckAllView = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the view to onClick, which
    // tells the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onClick'");
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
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
    FriendsActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.xRecyclerView = null;
    target.ckAll = null;

    ckAllView.setOnClickListener(null);
    ckAllView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
