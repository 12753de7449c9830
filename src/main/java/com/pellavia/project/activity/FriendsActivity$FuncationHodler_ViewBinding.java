/*
 * Fills the three view fields of a FriendsActivity.FuncationHodler from its row view by id, and
 * unbind later sets them back to null. Each binding can be unbound once, because the first unbind
 * drops its target.
 */
package com.pellavia.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FriendsActivity$FuncationHodler_ViewBinding implements Unbinder {
  private FriendsActivity.FuncationHodler target;

  @UiThread
  public FriendsActivity$FuncationHodler_ViewBinding(FriendsActivity.FuncationHodler target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // so these fields are never left null.
    target.ckItem = Utils.findRequiredViewAsType(source, R.id.ck_item, "field 'ckItem'", CheckedTextView.class);
    target.mTvFriendId = Utils.findRequiredViewAsType(source, R.id.tv_friend_id, "field 'mTvFriendId'", TextView.class);
    target.mTvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'mTvFriendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity.FuncationHodler target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckItem = null;
    target.mTvFriendId = null;
    target.mTvFriendName = null;
  }
}
