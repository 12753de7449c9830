/*
 * Connects the views of a PostBookAct screen to the activity's fields and sends clicks on eleven
 * of those views to the activity's single onClick method, then undoes both in unbind. The
 * constructor finds each view by resource id under a root view and casts it to the field's type.
 * It assigns the view to the target field. For clickable views it also keeps the view in a private
 * field here, so unbind can later detach the listener without going through the activity. unbind
 * may run only once; it clears the target's fields first and then the listeners.
 */
package com.pellavia.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.project.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PostBookAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null from construction until unbind, and null afterwards
   * marks the binding as cleared.
   */
  private PostBookAct target;

  /**
   * This and the other View fields below keep only views that carry click listeners, including
   * leftbtn and tv_door2, which have no field on the target.
   */
  private View ivPostImgView;

  private View tvBookView;

  private View tvPreBookView;

  private View chCommonView;

  private View chOriginalView;

  private View chBookView;

  private View tvBookTypeView;

  private View tvPostBookView;

  private View rlListView;

  private View leftBtnView;

  private View tvDoor2View;

  /**
   * Uses the decor view of the activity's window as the root, so every id in the activity's whole
   * view tree can be found. The content view must already be set, or the first required lookup
   * fails.
   */
  @UiThread
  public PostBookAct_ViewBinding(PostBookAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostBookAct_ViewBinding(final PostBookAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted description names the
    // field in the IllegalStateException thrown when the id is absent or the view has a different
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTvTitle'", TextView.class);
    // Views that also get a listener are looked up and cast in two steps, so the uncast View can
    // be kept in ivPostImgView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_post_img, "field 'mIvPost' and method 'onClick'");
    target.mIvPost = Utils.castView(view, R.id.iv_post_img, "field 'mIvPost'", ImageView.class);
    ivPostImgView = view;
    // The debouncing listener ignores a click that arrives right after another bound click was
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler here forwards to the same target.onClick, so that method has to tell the
        // sources apart through p0, the view that was clicked.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_book, "field 'mTvPreBook' and method 'onClick'");
    target.mTvPreBook = Utils.castView(view, R.id.tv_pre_book, "field 'mTvPreBook'", TextView.class);
    tvPreBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_common, "field 'chCommon' and method 'onClick'");
    target.chCommon = Utils.castView(view, R.id.ch_common, "field 'chCommon'", CheckedTextView.class);
    chCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_original, "field 'chOriginal' and method 'onClick'");
    target.chOriginal = Utils.castView(view, R.id.ch_original, "field 'chOriginal'", CheckedTextView.class);
    chOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_book, "field 'chBook' and method 'onClick'");
    target.chBook = Utils.castView(view, R.id.ch_book, "field 'chBook'", CheckedTextView.class);
    chBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that get no listener are stored only on the target, and this binder keeps no reference
    // to them.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType' and method 'onClick'");
    target.tvBookType = Utils.castView(view, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    tvBookTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SwitchButton comes from a third-party widget library. The cast fails at bind time if the
    // layout declares a different class for switch_list.
    target.switchList = Utils.findRequiredViewAsType(source, R.id.switch_list, "field 'switchList'", SwitchButton.class);
    target.tvAddPackage = Utils.findRequiredViewAsType(source, R.id.tv_add_package, "field 'tvAddPackage'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
    target.etBookPrice = Utils.findRequiredViewAsType(source, R.id.et_book_price, "field 'etBookPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post_book, "field 'tvPostBook' and method 'onClick'");
    target.tvPostBook = Utils.castView(view, R.id.tv_post_book, "field 'tvPostBook'", TextView.class);
    tvPostBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list, "field 'mRlList' and method 'onClick'");
    target.mRlList = Utils.castView(view, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    rlListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlHideList = Utils.findRequiredViewAsType(source, R.id.ll_hide_list, "field 'mLlHideList'", LinearLayout.class);
    target.mRlWorkType = Utils.findRequiredViewAsType(source, R.id.rl_work_type, "field 'mRlWorkType'", RelativeLayout.class);
    target.mEtShareNum = Utils.findRequiredViewAsType(source, R.id.et_share_num, "field 'mEtShareNum'", EditText.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mSbShare = Utils.findRequiredViewAsType(source, R.id.switch_share, "field 'mSbShare'", SwitchButton.class);
    target.mRlparent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlparent'", RelativeLayout.class);
    target.mRlShareBtn = Utils.findRequiredViewAsType(source, R.id.rl_share_btn, "field 'mRlShareBtn'", RelativeLayout.class);
    target.etBookPrice2 = Utils.findRequiredViewAsType(source, R.id.et_book_price2, "field 'etBookPrice2'", EditText.class);
    target.mSbFreeBtn = Utils.findRequiredViewAsType(source, R.id.switch_free, "field 'mSbFreeBtn'", SwitchButton.class);
    target.mRlWorkPrice = Utils.findRequiredViewAsType(source, R.id.rl_work_price, "field 'mRlWorkPrice'", RelativeLayout.class);
    target.mRlWorkerPrice = Utils.findRequiredViewAsType(source, R.id.rl_worker_price, "field 'mRlWorkerPrice'", RelativeLayout.class);
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'mTvFree'", TextView.class);
    target.mLlSellWay = Utils.findRequiredViewAsType(source, R.id.ll_sell_way, "field 'mLlSellWay'", LinearLayout.class);
    // leftbtn has no field on the target, only a click handler, so the binder field is the sole
    // reference used to clear its listener.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_door2 is bound the same way as leftbtn: a listener only, with no target field.
    view = Utils.findRequiredView(source, R.id.tv_door2, "method 'onClick'");
    tvDoor2View = view;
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
    // The target is copied to a local and the field is nulled before any clearing. A second call
    // then sees null and throws IllegalStateException instead of clearing twice.
    PostBookAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these thirty fields gets null, so it must
    // not touch them once unbind has run.
    target.mTvTitle = null;
    target.mIvPost = null;
    target.mTvBook = null;
    target.mTvPreBook = null;
    target.chCommon = null;
    target.chOriginal = null;
    target.chBook = null;
    target.tvBookName = null;
    target.etBookName = null;
    target.tvBookType = null;
    target.switchList = null;
    target.tvAddPackage = null;
    target.tvBookPrice = null;
    target.etBookPrice = null;
    target.etDesc = null;
    target.tvPostBook = null;
    target.mRlList = null;
    target.mLlHideList = null;
    target.mRlWorkType = null;
    target.mEtShareNum = null;
    target.mRlShare = null;
    target.mSbShare = null;
    target.mRlparent = null;
    target.mRlShareBtn = null;
    target.etBookPrice2 = null;
    target.mSbFreeBtn = null;
    target.mRlWorkPrice = null;
    target.mRlWorkerPrice = null;
    target.mTvFree = null;
    target.mLlSellWay = null;

    // Each anonymous listener captures target. Removing it stops a view that outlives this binder
    // from keeping the activity reachable or calling onClick after unbind.
    ivPostImgView.setOnClickListener(null);
    // Nulling the kept view after its listener is removed lets this binder drop its last reference
    // to it. Reordering these two steps would throw a NullPointerException.
    ivPostImgView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvPreBookView.setOnClickListener(null);
    tvPreBookView = null;
    chCommonView.setOnClickListener(null);
    chCommonView = null;
    chOriginalView.setOnClickListener(null);
    chOriginalView = null;
    chBookView.setOnClickListener(null);
    chBookView = null;
    tvBookTypeView.setOnClickListener(null);
    tvBookTypeView = null;
    tvPostBookView.setOnClickListener(null);
    tvPostBookView = null;
    rlListView.setOnClickListener(null);
    rlListView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    tvDoor2View.setOnClickListener(null);
    tvDoor2View = null;
  }
}
