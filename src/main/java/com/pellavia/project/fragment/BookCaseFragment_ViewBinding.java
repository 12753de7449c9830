/*
 * Binds the views of a BookCaseFragment's layout to the fragment's fields and routes taps on
 * twelve controls to its onClick, using Butter Knife helpers. The constructor looks up each view
 * under the given source view, casts it to the field's type, and keeps each clickable view in a
 * private field of its own. unbind undoes this: it nulls the fragment's view fields, detaches each
 * listener and drops the stored views. It may run only once per binding, since it clears the
 * target reference first.
 */
package com.pellavia.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.project.activity.R;
import com.pellavia.project.view.NoSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind resets it to null, which unbind
   * also uses as its already-unbound marker.
   */
  private BookCaseFragment target;

  /**
   * Views that received a click listener, kept so unbind can detach each listener. This includes
   * the last six, which have no matching field on the fragment.
   */
  private View tabBookShopClick;
  private View tabMyShopClick;
  private View tabMyClick;
  private View tvFinishClick;
  private View tabPostClick;
  private View rlDismissClick;
  private View btnOpenFuncationClick;
  private View tvCancelClick;
  private View tvDelClick;
  private View textLeftClick;
  private View tvFriendClick;
  private View textRightClick;

  /**
   * Runs on the main thread, since it reads the view tree and installs listeners. source must hold
   * every ID used below, or the lookup for that ID throws.
   */
  @UiThread
  public BookCaseFragment_ViewBinding(final BookCaseFragment target, View source) {
    this.target = target;

    View view;
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description names both uses so
    // that an error for a missing view reports each one.
    view = Utils.findRequiredView(source, R.id.tab_book_shop, "field 'tabBookShop' and method 'onClick'");
    target.tabBookShop = Utils.castView(view, R.id.tab_book_shop, "field 'tabBookShop'", RelativeLayout.class);
    tabBookShopClick = view;
    // Debounced listener: once one click is handled, further clicks on any debounced view are
    // ignored until the main thread runs the posted re-enable. A quick double tap therefore calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same onClick, so the view passed in is the only way
        // the fragment can tell which control was tapped.
        target.onClick(v);
      }
    });
    target.tabBookCase = Utils.findRequiredViewAsType(source, R.id.tab_book_case, "field 'tabBookCase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_my_shop, "field 'tabMyShop' and method 'onClick'");
    target.tabMyShop = Utils.castView(view, R.id.tab_my_shop, "field 'tabMyShop'", RelativeLayout.class);
    tabMyShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onClick'");
    target.tabMy = Utils.castView(view, R.id.tab_my, "field 'tabMy'", RelativeLayout.class);
    tabMyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoSlideViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MagicIndicator.class);
    target.mRlleft = Utils.findRequiredViewAsType(source, R.id.leftbtn, "field 'mRlleft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvManager' and method 'onClick'");
    target.mTvManager = Utils.castView(view, R.id.tv_finish, "field 'mTvManager'", TextView.class);
    tvFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
    target.ivTabIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_1, "field 'ivTabIcon1'", ImageView.class);
    target.ivTabIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_2, "field 'ivTabIcon2'", ImageView.class);
    target.ivTabIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_3, "field 'ivTabIcon3'", ImageView.class);
    target.ivTabIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_4, "field 'ivTabIcon4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_post, "field 'mTabIcon5' and method 'onClick'");
    // tab_post is bound as an ImageView into mTabIcon5. If the layout uses another view type
    // there, the cast throws.
    target.mTabIcon5 = Utils.castView(view, R.id.tab_post, "field 'mTabIcon5'", ImageView.class);
    tabPostClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dismiss, "field 'mRlDismiss' and method 'onClick'");
    // Stored as a plain View with no cast, so any view type under rl_dismiss is accepted.
    target.mRlDismiss = view;
    rlDismissClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.spview = Utils.findRequiredView(source, R.id.spview, "field 'spview'");
    // From here on, views are looked up only to attach listeners. The fragment gets no field for
    // them, so the private fields above are their only references here.
    view = Utils.findRequiredView(source, R.id.btn_open_funcation, "method 'onClick'");
    btnOpenFuncationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    tvDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_left, "method 'onClick'");
    textLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onClick'");
    tvFriendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "method 'onClick'");
    textRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is caught by the check above instead of
    // running the cleanup twice.
    this.target = null;

    // Drops the fragment's references to the layout's views, so later code in the fragment must
    // expect these fields to be null.
    target.tabbar = null;
    target.tabBookShop = null;
    target.tabBookCase = null;
    target.tabMyShop = null;
    target.tabMy = null;
    target.mViewpager = null;
    target.mTabLayout = null;
    target.mRlleft = null;
    target.mTvManager = null;
    target.mRlParent = null;
    target.mLlBtn = null;
    target.mRlTab = null;
    target.ivTabIcon1 = null;
    target.ivTabIcon2 = null;
    target.ivTabIcon3 = null;
    target.ivTabIcon4 = null;
    target.mTabIcon5 = null;
    target.tvIndex = null;
    target.tvFile = null;
    target.tvShop = null;
    target.tvMy = null;
    target.mRlDismiss = null;
    target.spview = null;

    // Each listener is removed before its view is dropped. The anonymous listener holds the
    // fragment and would otherwise keep it reachable through the view.
    tabBookShopClick.setOnClickListener(null);
    tabBookShopClick = null;
    tabMyShopClick.setOnClickListener(null);
    tabMyShopClick = null;
    tabMyClick.setOnClickListener(null);
    tabMyClick = null;
    tvFinishClick.setOnClickListener(null);
    tvFinishClick = null;
    tabPostClick.setOnClickListener(null);
    tabPostClick = null;
    rlDismissClick.setOnClickListener(null);
    rlDismissClick = null;
    btnOpenFuncationClick.setOnClickListener(null);
    btnOpenFuncationClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvDelClick.setOnClickListener(null);
    tvDelClick = null;
    textLeftClick.setOnClickListener(null);
    textLeftClick = null;
    tvFriendClick.setOnClickListener(null);
    tvFriendClick = null;
    textRightClick.setOnClickListener(null);
    textRightClick = null;
  }
}
