/*
 * Tests FriendsActivity, the friend picker. It lists the member's friends from ApiServer, filters
 * them by a name search, and reloads on refresh, on a pull, or on return from the add-friend page.
 * On confirm it returns the checked ids joined by '^' as the friendsId result. Preselected ids
 * arrive in the customeInfo extra in the same '^' format. The seeded list expected here has four
 * friends with ids 7, 12, 25 and 31, in that order.
 */
package com.pellavia.project;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellavia.project.activity.BuildConfig;
import com.pellavia.project.activity.FriendsActivity;
import com.pellavia.project.activity.R;
import com.pellavia.project.activity.base.BaseWebActivity;
import com.pellavia.project.mode.JeepWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends AppTest {
    private FriendsActivity friends;

    /**
     * Each call starts a new activity and replaces friends, so the helpers read the latest screen;
     * AppTest takes down the earlier ones.
     */
    private FriendsActivity open(String customeInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class);
        friends = start(FriendsActivity.class, intent.putExtra("customeInfo", customeInfo));
        return friends;
    }

    private RecyclerView list() {
        return friends.findViewById(R.id.recyview);
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    private CheckedTextView box(int position) {
        return row(list(), position).findViewById(R.id.ck_item);
    }

    /**
     * Adds a fifth friend, id 40, to the server list; the screen shows it only after a reload.
     */
    private static void addFriend() {
        JsonObject friend = new JsonObject();
        friend.addProperty("MemberRef_Id", 40);
        friend.addProperty("FriendName", "赵六");
        ApiServer.friends.add(friend);
    }

    @Test
    public void listsAllFriendsWithTheGivenIdsChecked() {
        // '12^7' preselects ids 12 and 7, which sit in rows 1 and 0, because rows follow the
        // server order 7, 12, 25, 31 and not the order of the extra.
        open("12^7");
        assertEquals(4, count());
        assertEquals("7", ((TextView) row(list(), 0).findViewById(R.id.tv_friend_id)).getText().toString());
        assertEquals("张三", ((TextView) row(list(), 0).findViewById(R.id.tv_friend_name)).getText().toString());
        assertTrue(box(0).isChecked());
        assertTrue(box(1).isChecked());
        assertFalse(box(2).isChecked());
    }

    @Test
    public void searchFiltersAndRefreshOrAPullReloads() {
        open(null);
        ((EditText) friends.findViewById(R.id.et_username)).setText("张");
        // A search on a name fragment must narrow the list to the two matching friends, and an
        // empty search brings back all four.
        click(friends.findViewById(R.id.tv_search));
        await(() -> count() == 2);
        assertEquals(2, count());
        ((EditText) friends.findViewById(R.id.et_username)).setText("");
        click(friends.findViewById(R.id.tv_search));
        await(() -> count() == 4);
        addFriend();
        // iv_refresh reloads and picks up the added friend, so 4 rows become 5.
        click(friends.findViewById(R.id.iv_refresh));
        await(() -> count() == 5);
        assertEquals(5, count());
        // Removes the added friend so the pull below can be seen to reload, taking 5 rows back to
        // 4.
        ApiServer.friends.remove(4);
        long now = SystemClock.uptimeMillis();
        // DOWN at y 100, then MOVE and UP at y 400, make a 300-pixel downward drag, the pull
        // gesture on the list.
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 400, 0));
        await(() -> count() == 4);
        assertEquals(4, count());
    }

    @Test
    public void boxesAndCheckAllThenConfirmReturnsTheCheckedIdsAndUnlistedPreselectedOnes() {
        // Preselects 25 in row 2; tapping row 0 checks 7 and tapping row 2 unchecks 25, so confirm
        // returns only '7'.
        open("25");
        click(box(0));
        click(box(2)); // unchecks 25
        assertTrue(box(0).isChecked());
        assertFalse(box(2).isChecked());
        click(friends.findViewById(R.id.tv_confirm));
        ShadowActivity shadow = shadowOf(friends);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("7", shadow.getResultIntent().getStringExtra("friendsId"));
        assertTrue(friends.isFinishing());
        // Check all selects every row, so confirm joins all four ids in list order.
        open(null);
        click(friends.findViewById(R.id.ck_all));
        click(friends.findViewById(R.id.tv_confirm));
        assertEquals("7^12^25^31", shadowOf(friends).getResultIntent().getStringExtra("friendsId"));
        open(null);
        // A second check-all tap clears every row, and confirm then returns an empty string, not
        // null.
        click(friends.findViewById(R.id.ck_all));
        click(friends.findViewById(R.id.ck_all));
        click(friends.findViewById(R.id.tv_confirm));
        assertEquals("", shadowOf(friends).getResultIntent().getStringExtra("friendsId"));
        // After the search only two rows remain; checking row 0 adds 7, and preselected ids that
        // the search does not list still come back, which gives '7^12^25'.
        open("12^25");
        ((EditText) friends.findViewById(R.id.et_username)).setText("张");
        click(friends.findViewById(R.id.tv_search));
        await(() -> count() == 2);
        click(box(0));
        click(friends.findViewById(R.id.tv_confirm));
        assertEquals("7^12^25", shadowOf(friends).getResultIntent().getStringExtra("friendsId"));
        open(null);
        click(friends.findViewById(R.id.left_btn));
        assertTrue(friends.isFinishing());
    }

    @Test
    public void closingTheAddFriendPageReloads() {
        open(null);
        // tv_add_friend starts a web page at the add-friend path under BuildConfig.WEB_URL.
        click(friends.findViewById(R.id.tv_add_friend));
        Intent intent = shadowOf(friends).getNextStartedActivity();
        assertEquals(BuildConfig.WEB_URL + "/Author/AddFriend?isApp=1", intent.getStringExtra("url"));
        // Builds that page from the captured intent to check that it loads the url extra into the
        // WebView, the first child of the content view.
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        addFriend();
        // Finishing the web page must make the picker reload and show the friend added meanwhile,
        // so 4 rows become 5.
        web.finish();
        await(() -> count() == 5);
        assertEquals(5, count());
    }

    @Test
    public void withoutAMemberTheListStaysAndLoginIsAsked() {
        // With an empty member id no list is loaded, and a JeepWeb event asks for a login.
        member("");
        open(null);
        assertEquals(0, count());
        assertNotNull(events.last(JeepWeb.class));
    }
}
