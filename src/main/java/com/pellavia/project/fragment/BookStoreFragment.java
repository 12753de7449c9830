/*
 * Shows the web shop in a WebView with a progress bar, starting at WEB_INDEX_URL unless the bundle
 * supplies a url. While the fragment exists it listens on EventBus: a WebJeepEvent loads a new
 * address, and a BackListener with true walks back through the page's history. When there is no
 * history left, goBack posts BackListener(false) and a JeepEvent for position 1, handing control
 * back to the book case. Registration in onCreate and unregistration in onDestroy must stay
 * paired.
 */
package com.pellavia.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pellavia.project.activity.R;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.BackListener;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.UrlJeepEvent;
import com.pellavia.project.mode.WebJeepEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page 0: the web shop. Links from other pages open here, and back walks its history.
 */
public class BookStoreFragment extends BackHandledFragment {
    WebView webView;
    ProgressBar progressbar;
    RelativeLayout headerbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_book_store, container, false);
        ButterKnife.bind(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar stays visible until loading reaches 100, then hides.
                progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = URL.WEB_INDEX_URL;
        // Only the "viewproduct" action hands a url in.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("url"))) {
            url = bundle.getString("url");
        }
        webView.loadUrl(url);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebJeepEvent event) {
        // Tag 4 always loads the login page and ignores the event's url; any other tag loads the
        // url it carries.
        webView.loadUrl(event.getTag() == 4 ? URL.WEB_LOGIN_URL : event.getUrl());
        EventBus.getDefault().post(new UrlJeepEvent(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackListener event) {
        // This fragment also receives the BackListener(false) that goBack posts, and this check
        // keeps that event from calling goBack again.
        if (event.isBack()) {
            goBack();
        }
    }

    public void onClick(View view) {
        // Any view bound to this handler acts as a back button for the web page.
        goBack();
    }

    /** Back in the page's history; with none left, the book case is shown. */
    private void goBack() {
        if (!onBackPressed()) {
            // The false value announces that the page has no history left, and the JeepEvent at
            // position 1 turns to the book case.
            EventBus.getDefault().post(new BackListener(false));
            JeepEvent jeepEvent = new JeepEvent();
            jeepEvent.setJeepPosition(1);
            EventBus.getDefault().post(jeepEvent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a history step was taken, so goBack and the host fall through
        // once the history is exhausted.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
