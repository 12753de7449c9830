/*
 * Base class for the Robolectric screen tests. Before each test it starts ApiServer, stores member
 * 42 in the config preferences and registers a Catcher on the default EventBus, which records
 * every posted event. Screens opened through start or rootController are kept so that endScreens
 * can take them down after the test. The helpers drive the main looper, because server replies
 * arrive on other threads and take effect only once the queued main-thread work runs.
 */
package com.pellavia.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.pellavia.project.activity.TabRootActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in afresh with member 42 signed in, and ends the screens a test opened. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every controller built by start or rootController, in the order opened, so endScreens can
     * take each one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected final Catcher events = new Catcher();

    /**
     * Subscribes to Object, so while registered it receives every event posted on the default bus.
     */
    public static class Catcher {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            got.add(event);
        }

        @SuppressWarnings("unchecked")
        public <T> T last(Class<T> type) {
            // Walks backwards so the most recent event of the type wins, and returns null when
            // none was seen.
            for (int i = got.size() - 1; i >= 0; i--) {
                if (type.isInstance(got.get(i))) return (T) got.get(i);
            }
            return null;
        }
    }

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        member("42");
        EventBus.getDefault().register(events);
    }

    @After
    public void endScreens() {
        EventBus.getDefault().unregister(events);
        // Errors from one controller are swallowed so the screens after it are still taken down.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
    }

    /**
     * Writes the same preferences file and key that SpUtils.getMember_ID reads, and an empty id
     * means no member is signed in; commit writes synchronously, so the value is there before a
     * screen reads it.
     */
    protected static void member(String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("Member_ID", id).commit();
    }

    /** Runs the main looper until done holds (server answers come from other threads), for 5 s at most. */
    protected static void await(BooleanSupplier done) {
        // Each round idles the looper and then sleeps 50 ms, so 100 rounds give the limit; the
        // loop ends early once done is true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs work posted during the last round, even when the limit was reached;
        // await never fails on timeout, so the caller's asserts decide the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending answers arrive, for checks that nothing happens. */
    protected static void settle() {
        // Waits a fixed 700 ms, about 14 rounds of await, whatever the state.
        long end = System.currentTimeMillis() + 700;
        await(() -> System.currentTimeMillis() > end);
    }

    protected static void click(View view) {
        view.performClick();
        // Runs the work that the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        // Lays the list out at 1080 by 1920 so its view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null and reading itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible, and
        // settle then lets its first server loads arrive.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    protected ActivityController<TabRootActivity> rootController() {
        ActivityController<TabRootActivity> controller = Robolectric.buildActivity(TabRootActivity.class).setup();
        controllers.add(controller);
        settle();
        return controller;
    }
}
