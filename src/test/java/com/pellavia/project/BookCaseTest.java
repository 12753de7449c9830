/*
 * Drives the book case, page 1 of TabRootActivity's pager. It covers the two inner lists of works
 * and packages, the title strip, the bottom bar, manage mode with deletion, the function panel and
 * row taps. The tests check views, started activities, URLs loaded into the root WebView and
 * ApiServer's data. Fixtures come from ApiServer's seeded lists, and the asserts expect three
 * works at the start.
 */
package com.pellavia.project;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellavia.project.activity.FriendsActivity;
import com.pellavia.project.activity.PostBookAct;
import com.pellavia.project.activity.R;
import com.pellavia.project.activity.SuitDetailActivity;
import com.pellavia.project.activity.TabRootActivity;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.JeepWeb;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookCaseTest extends AppTest {
    private TabRootActivity root;
    private View bookCase;

    private void openRoot() {
        root = rootController().get();
        ((ViewPager) root.findViewById(R.id.index_viewpager)).setCurrentItem(1);
        // Fragment index 1 of the root's manager is taken as the book case; its view holds the tab
        // strip, the manage bar and the panel.
        bookCase = root.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /**
     * The book case's child fragments hold one list per page, 0 for works and 1 for packages, as
     * the titles asserted in the first test show.
     */
    private RecyclerView list(int page) {
        List<Fragment> lists = root.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments();
        return lists.get(page).getView().findViewById(R.id.recy);
    }

    private String title(int page, int position) {
        return ((TextView) row(list(page), position).findViewById(R.id.tv_title)).getText().toString();
    }

    private void tap(int id) {
        click(bookCase.findViewById(id));
    }

    private String started() {
        // Takes the next started intent off the queue, so each call reads a later one.
        return shadowOf(root).getNextStartedActivity().getComponent().getClassName();
    }

    private String webUrl() {
        // Reads the root's shared WebView, which the bottom bar and the work rows load their pages
        // into.
        return shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** What a pull on the refresh layout does. */
    static void pull(Object refresh) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    @Test
    public void listsWorksAndPackagesSwitchedByTitlesAndReloadedByAPull() {
        openRoot();
        assertEquals("乡土中国", title(0, 0));
        assertEquals("文学套餐", title(1, 0));
        // The tab strip's first child is the row of title views; tapping title 1 must turn the
        // inner pager to the packages page.
        ViewGroup titles = (ViewGroup) ((ViewGroup) bookCase.findViewById(R.id.tab_layout)).getChildAt(0);
        click(titles.getChildAt(1));
        assertEquals(1, ((ViewPager) bookCase.findViewById(R.id.viewpager)).getCurrentItem());
        // After the first work is deleted on the server, a pull must reload the list, so 3 works
        // become 2 and the former second work moves to row 0.
        ApiServer.works.remove(0);
        // The list's parent is passed to pull, which reads that parent's refresh listener and
        // fires it.
        pull(list(0).getParent());
        await(() -> list(0).getAdapter().getItemCount() == 2);
        assertEquals("围城", title(0, 0));
    }

    @Test
    public void turningToTheBookCaseScrollsToTheTop() {
        // Adds 70 works, ids 10 to 79, so the list is taller than the 1920-pixel viewport and can
        // scroll.
        for (int i = 10; i < 80; i++) {
            JsonObject works = new JsonObject();
            works.addProperty("works_id", i);
            works.addProperty("title", "作品" + i);
            ApiServer.works.add(works);
        }
        root = rootController().get();
        // Lays the list out once so scrollBy has rows to move.
        row(list(0), 0);
        list(0).scrollBy(0, 3000);
        LinearLayoutManager manager = (LinearLayoutManager) list(0).getLayoutManager();
        // After a 3000-pixel scroll the first visible row is past 0, and turning the root pager to
        // the book case must reset it.
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        ((ViewPager) root.findViewById(R.id.index_viewpager)).setCurrentItem(1);
        // Lays the list out again so the position read below reflects what the turn did.
        row(list(0), 0);
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void bottomBarOpensItsPagesAndPosting() {
        openRoot();
        // tabs and urls are parallel arrays: tapping tabs[i] must turn the root pager to page 0
        // and load urls[i].
        int[] tabs = {R.id.tab_book_shop, R.id.tab_my_shop, R.id.tab_my};
        String[] urls = {URL.WEB_INDEX_URL, URL.WEB_ADD_TAOCAN_URL, URL.ACTIVITY_BOOK_URL};
        for (int i = 0; i < tabs.length; i++) {
            ((ViewPager) root.findViewById(R.id.index_viewpager)).setCurrentItem(1);
            tap(tabs[i]);
            assertEquals(0, ((ViewPager) root.findViewById(R.id.index_viewpager)).getCurrentItem());
            assertEquals(urls[i], webUrl());
        }
        // The post tab starts PostBookAct instead of loading a page.
        tap(R.id.tab_post);
        assertEquals(PostBookAct.class.getName(), started());
    }

    @Test
    public void manageModeChecksAllDeletesOnTheServerAndBackLeavesIt() {
        openRoot();
        // tv_finish toggles manage mode; its label, the button bar, the tab row and the check box
        // on each row change together.
        tap(R.id.tv_finish);
        assertEquals("完成", ((TextView) bookCase.findViewById(R.id.tv_finish)).getText().toString());
        assertEquals(View.VISIBLE, bookCase.findViewById(R.id.ll_btn).getVisibility());
        assertEquals(View.GONE, bookCase.findViewById(R.id.rl_tab).getVisibility());
        CheckedTextView box = row(list(0), 0).findViewById(R.id.ck_select);
        assertEquals(View.VISIBLE, box.getVisibility());
        tap(R.id.tv_del); // nothing checked: nothing is sent
        settle();
        // The count is still 3 after settle, which shows that no delete request went out.
        assertEquals(3, ApiServer.works.size());
        // In manage mode, tapping row 1 checks it instead of opening the work.
        click(row(list(0), 1));
        tap(R.id.tv_del);
        // The delete goes to ApiServer and the list reloads, so 3 works become 2 and the former
        // third work now sits at position 1.
        await(() -> list(0).getAdapter().getItemCount() == 2);
        assertEquals(2, ApiServer.works.size());
        assertEquals("边城", title(0, 1));
        // text_left is expected to check every row, so the row at position 1 is then checked.
        tap(R.id.text_left);
        assertTrue(((CheckedTextView) row(list(0), 1).findViewById(R.id.ck_select)).isChecked());
        // tv_cancel leaves manage mode and hides the boxes again.
        tap(R.id.tv_cancel);
        assertEquals("管理", ((TextView) bookCase.findViewById(R.id.tv_finish)).getText().toString());
        assertEquals(View.GONE, row(list(0), 0).findViewById(R.id.ck_select).getVisibility());
        // Enters manage mode and opens the panel so that two backs can be checked in order: the
        // first closes only the panel, and the second leaves manage mode.
        tap(R.id.tv_finish);
        tap(R.id.btn_open_funcation);
        root.onBackPressed();
        assertEquals(View.GONE, bookCase.findViewById(R.id.rl_dismiss).getVisibility());
        assertEquals("完成", ((TextView) bookCase.findViewById(R.id.tv_finish)).getText().toString());
        root.onBackPressed();
        assertEquals("管理", ((TextView) bookCase.findViewById(R.id.tv_finish)).getText().toString());
    }

    @Test
    public void panelOpensFriendsAndTheirPageAndHides() {
        openRoot();
        // Opens the function panel; tv_friend starts FriendsActivity, and text_right starts a page
        // whose url extra is the friends URL.
        tap(R.id.btn_open_funcation);
        assertEquals(View.VISIBLE, bookCase.findViewById(R.id.rl_dismiss).getVisibility());
        tap(R.id.tv_friend);
        assertEquals(FriendsActivity.class.getName(), started());
        tap(R.id.text_right);
        assertEquals(URL.WEB_FRIEND_URL, shadowOf(root).getNextStartedActivity().getStringExtra("url"));
        // Tapping rl_dismiss hides the panel again.
        tap(R.id.rl_dismiss);
        assertEquals(View.GONE, bookCase.findViewById(R.id.rl_dismiss).getVisibility());
    }

    @Test
    public void aWorkOpensItsDetailPageAndAPackageItsScreen() {
        openRoot();
        // Work row 1 loads its detail page into the root WebView, at BOOK_DETAIL_URL plus its
        // works_id, which is 2 here.
        click(row(list(0), 1));
        assertEquals(URL.BOOK_DETAIL_URL + 2, webUrl());
        // A package row starts SuitDetailActivity with the package id as a long suitId extra, 100
        // for the first package.
        click(row(list(1), 0));
        Intent suit = shadowOf(root).getNextStartedActivity();
        assertEquals(SuitDetailActivity.class.getName(), suit.getComponent().getClassName());
        assertEquals(100L, suit.getLongExtra("suitId", 0));
    }

    @Test
    public void withoutAMemberLoginIsAsked() {
        // With an empty member id the works list stays empty and a JeepWeb event is posted;
        // RootTest shows that a JeepWeb event with its flag set loads the login page.
        member("");
        openRoot();
        assertEquals(0, list(0).getAdapter().getItemCount());
        assertNotNull(events.last(JeepWeb.class));
    }
}
