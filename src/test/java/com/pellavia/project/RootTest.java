/*
 * Tests TabRootActivity, the root screen: pager page 0 is a WebView store and page 1 is the book
 * case. It covers the first URL and the progress bar, EventBus events that open links, force a
 * login or go back, back handling with the double-back exit, and clean-up on finish. It also
 * covers files opened from other apps and opened push notifications handled by MessageReceiver.
 */
package com.pellavia.project;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellavia.project.activity.PostBookAct;
import com.pellavia.project.activity.R;
import com.pellavia.project.activity.TabRootActivity;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.BackListener;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.JeepWeb;
import com.pellavia.project.mode.ScrollEvent;
import com.pellavia.project.receiver.MessageReceiver;
import com.pellavia.project.utils.PwdUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RootTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TabRootActivity root;

    private int page() {
        return ((ViewPager) root.findViewById(R.id.index_viewpager)).getCurrentItem();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) root.findViewById(R.id.web_view));
    }

    private boolean isOpenUrl() {
        // Reads the private isOpenUrl flag, which a link event sets and the back icon clears.
        return ReflectionHelpers.getField(root, "isOpenUrl");
    }

    /**
     * Posts tag and url as one JeepEvent; the tests with tags 1 and 2 expect the url to load on
     * page 0.
     */
    private static void open(int tag, String url) {
        JeepEvent event = new JeepEvent();
        event.setTag(tag);
        event.setUrl(url);
        EventBus.getDefault().post(event);
    }

    @Test
    public void storeOpensTheIndexOrTheViewproductUrlAndItsBarFollowsLoading() {
        root = rootController().get();
        // A plain start loads WEB_INDEX_URL.
        assertEquals(URL.WEB_INDEX_URL, web().getLastLoadedUrl());
        ProgressBar bar = root.findViewById(R.id.progressbar);
        // Progress 40 shows the bar at 40, and progress 100 hides it.
        web().getWebChromeClient().onProgressChanged(root.findViewById(R.id.web_view), 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web().getWebChromeClient().onProgressChanged(root.findViewById(R.id.web_view), 100);
        assertEquals(View.GONE, bar.getVisibility());
        Bundle extras = new Bundle();
        extras.putString("action", "viewproduct");
        extras.putString("url", "http://www.server.example:9008/Home/ProductDetail?product_ID=3");
        // A start with action viewproduct and a url extra loads that url instead of the index.
        root = start(TabRootActivity.class, new Intent(app, TabRootActivity.class).putExtras(extras));
        assertEquals(extras.getString("url"), web().getLastLoadedUrl());
    }

    @Test
    public void linksOpenOnPageZeroAndReloginOpensTheLoginPage() {
        root = rootController().get();
        ((ViewPager) root.findViewById(R.id.index_viewpager)).setCurrentItem(1);
        // A link event sent while page 1 is showing turns the pager back to page 0 and sets
        // isOpenUrl.
        open(2, URL.WEB_ADD_TAOCAN_URL);
        assertEquals(0, page());
        assertEquals(URL.WEB_ADD_TAOCAN_URL, web().getLastLoadedUrl());
        assertTrue(isOpenUrl());
        JeepWeb jeepWeb = new JeepWeb();
        // A JeepWeb event with its flag set loads the login URL.
        jeepWeb.setJeepWeb(true);
        EventBus.getDefault().post(jeepWeb);
        assertEquals(URL.WEB_LOGIN_URL, web().getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryThenTurnsToTheBookCase() {
        root = rootController().get();
        open(1, URL.WEB_INDEX_URL);
        // While the page can go back, back calls goBack once and stays on page 0 with the url
        // state kept.
        web().setCanGoBack(true);
        root.onBackPressed();
        assertEquals(1, web().getGoBackInvocations());
        assertEquals(0, page());
        assertTrue("BackListener(true) keeps the url state", isOpenUrl());
        web().setCanGoBack(false);
        // With no history left, the back icon posts BackListener(false), clears isOpenUrl, turns
        // to page 1 and posts a ScrollEvent.
        click(root.findViewById(R.id.back_icon));
        assertFalse(events.last(BackListener.class).isBack());
        assertFalse(isOpenUrl());
        assertEquals(1, page());
        assertNotNull(events.last(ScrollEvent.class));
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        // isQuit is static, so it is reset first; otherwise a back from an earlier test less than
        // two seconds before could close the screen at once.
        ReflectionHelpers.setStaticField(TabRootActivity.class, "isQuit", false);
        root = rootController().get();
        // The first back only shows a toast; a second back soon after finishes the screen.
        root.onBackPressed();
        assertEquals("再按一次退出该系统", ShadowToast.getTextOfLatestToast());
        assertFalse(root.isFinishing());
        root.onBackPressed();
        assertTrue(root.isFinishing());
    }

    @Test
    public void finishDeletesTheNoPasswordFolder() {
        root = rootController().get();
        // A folder inside the no-password path must be deleted along with that path when the root
        // finishes.
        File folder = new File(PwdUtils.geNoPwdSDPath(root), "book");
        assertTrue(folder.mkdirs());
        root.finish();
        assertFalse(folder.getParentFile().exists());
    }

    @Test
    public void aFileFromAnotherAppOpensTheBookCaseAndPostsIt() throws Exception {
        // The file does not exist yet, so the first ACTION_VIEW start stays on page 0 and starts
        // nothing.
        File file = new File(app.getCacheDir(), "剧本.pdf");
        root = start(TabRootActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals("a missing file is ignored", 0, page());
        assertNull(shadowOf(root).getNextStartedActivity());
        assertTrue(file.createNewFile());
        // Once the file exists, the same intent turns to the book case and starts PostBookAct with
        // the file path as pathString, and the form then shows the file by name.
        root = start(TabRootActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals(1, page());
        Intent post = shadowOf(root).getNextStartedActivity();
        assertEquals(PostBookAct.class.getName(), post.getComponent().getClassName());
        assertEquals(file.getPath(), post.getStringExtra("pathString"));
        PostBookAct postBook = start(PostBookAct.class, post);
        assertEquals("剧本.pdf", ((TextView) postBook.findViewById(R.id.tv_book)).getText().toString());
    }

    @Test
    public void anOpenedPushStartsTheRootOnItsPage() {
        root = rootController().get();
        MessageReceiver receiver = new MessageReceiver();
        // Extras that are JSON without a JumpUrl, or not JSON at all, are ignored, and so is a
        // message-received push even when it has a JumpUrl.
        String[] ignored = {"{\"Title\":\"x\"}", "not json"};
        for (String extra : ignored) {
            receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra));
        }
        receiver.onReceive(app, push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"JumpUrl\":\"http://a\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        String url = "http://www.server.example:9008/Home/News?id=9";
        // An opened notification with a JumpUrl starts the root, and the running root's WebView
        // loads that URL on page 0.
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"JumpUrl\":\"" + url + "\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TabRootActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, web().getLastLoadedUrl());
        assertEquals(0, page());
    }

    private static Intent push(String action, String extra) {
        // The push payload travels as one JSON string extra, which the receiver parses.
        return new Intent(action).putExtra("cn.jpush.android.EXTRA", extra);
    }
}
