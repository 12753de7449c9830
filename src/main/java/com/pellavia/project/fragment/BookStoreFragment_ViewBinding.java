/*
 * Binds a BookStoreFragment's web view, progress bar and header bar to its fields, and sends taps
 * on the back icon to its onClick through a debounced listener. unbind reverses this and may run
 * once.
 */
package com.pellavia.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.project.activity.R;

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  /**
   * The back icon has no field on the fragment, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View backIconClick;

  @UiThread
  public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconClick = view;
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
    BookStoreFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressbar = null;
    target.headerbar = null;

    // Detaching the listener ends its hold on the fragment through the view.
    backIconClick.setOnClickListener(null);
    backIconClick = null;
  }
}
