// The start: runs the launcher TabRootActivity under Robolectric, the app's host here, with the
// API stand-in up, as a new user would, and prints what the screen shows.
package server;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellavia.project.activity.R;
import com.pellavia.project.activity.TabRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper until the app's calls to the server are answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        ApiServer.start();
        TabRootActivity activity = Robolectric.buildActivity(TabRootActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.index_viewpager);
        StringBuilder out = new StringBuilder("\n== The app's screen ==\n");
        out.append("pages: ").append(activity.getSupportFragmentManager().getFragments()).append('\n');
        out.append("current page: ").append(pager.getCurrentItem()).append('\n');
        WebView web = activity.findViewById(R.id.web_view);
        out.append("web page: ").append(shadowOf(web).getLastLoadedUrl()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" / ")
                    .append(message == null ? "" : message.getText()).append('\n');
        }
        System.out.println(out);
    }
}
