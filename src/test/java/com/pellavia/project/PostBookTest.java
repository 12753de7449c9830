/*
 * Tests PostBookAct, the form for posting a work. It covers picking the work, preview and cover
 * files through started activities, the kind, type and switch options, the input checks, and the
 * upload to ApiServer. After an upload it checks the recorded fields and the works list. A
 * pathString extra names a file that is preselected as the work.
 */
package com.pellavia.project;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.project.activity.FriendsActivity;
import com.pellavia.project.activity.PostBookAct;
import com.pellavia.project.activity.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostBookTest extends AppTest {
    private PostBookAct post;

    /**
     * A null pathString opens an empty form.
     */
    private void open(String pathString) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBookAct.class);
        post = start(PostBookAct.class, intent.putExtra("pathString", pathString));
    }

    private void tap(int id) {
        click(post.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) post.findViewById(id)).getText().toString();
    }

    /** Taps the view and answers the activity it starts with data. */
    private void pickWith(int id, Intent data) {
        // getNextStartedActivity takes the intent that the tap started, so the reply goes to that
        // same request.
        tap(id);
        ShadowActivity shadow = shadowOf(post);
        shadow.receiveResult(shadow.getNextStartedActivity(), PostBookAct.RESULT_OK, data);
    }

    private static File file(String name) throws IOException {
        // The temp file only locates the temp folder; the named file is placed there so its shown
        // name is exactly name.
        File file = new File(File.createTempFile("pick", "").getParentFile(), name);
        // Writes a short PDF header so the file is not empty; the png gets the same bytes.
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4".getBytes());
        return file;
    }

    @Test
    public void picksShowTheFilesAndAPathStringPreselectsTheWork() throws IOException {
        // The file given as pathString shows its name in tv_book before any pick.
        open(file("given.pdf").getPath());
        assertEquals("given.pdf", text(R.id.tv_book));
        // Later picks replace it: book.pdf becomes the work, preview.pdf the preview, and
        // cover.png is shown as the cover image.
        pickWith(R.id.tv_book, new Intent().setData(Uri.fromFile(file("book.pdf"))));
        pickWith(R.id.tv_pre_book, new Intent().setData(Uri.fromFile(file("preview.pdf"))));
        pickWith(R.id.iv_post_img, new Intent().setData(Uri.fromFile(file("cover.png"))));
        assertNotNull(((ImageView) post.findViewById(R.id.iv_post_img)).getDrawable());
        assertEquals("book.pdf", text(R.id.tv_book));
        assertEquals("preview.pdf", text(R.id.tv_pre_book));
    }

    @Test
    public void kindsAreExclusiveTypesComeFromTheServerAndSwitchesShowTheirRows() {
        open(null);
        // ch_book and ch_common exclude each other, so checking one unchecks the other.
        tap(R.id.ch_book);
        assertTrue(((CheckedTextView) post.findViewById(R.id.ch_book)).isChecked());
        assertFalse(((CheckedTextView) post.findViewById(R.id.ch_common)).isChecked());
        // The types are fetched from ApiServer, so the dialog appears only after the reply; it
        // should hold four types, and choosing item 1 writes that type's name into tv_book_type.
        tap(R.id.tv_book_type);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, types.getListView().getAdapter().getCount());
        shadowOf(types).clickOnItem(1);
        assertEquals("散文", text(R.id.tv_book_type));
        // rl_list shows the hidden rows, switch_share shows the share button row, and switch_free
        // hides the selling options.
        tap(R.id.rl_list);
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_hide_list).getVisibility());
        tap(R.id.switch_share);
        assertEquals(View.VISIBLE, post.findViewById(R.id.rl_share_btn).getVisibility());
        tap(R.id.switch_free);
        assertEquals(View.GONE, post.findViewById(R.id.ll_sell_way).getVisibility());
    }

    @Test
    public void missingFileOrNameToastsAndSendsNothingAndLeftCloses() throws IOException {
        open(null);
        // With no file the first check fails; with a file but no name the second one fails, and
        // neither sends a request.
        tap(R.id.tv_post_book);
        assertEquals("请选择作品文件", ShadowToast.getTextOfLatestToast());
        open(file("book.pdf").getPath());
        tap(R.id.tv_post_book);
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
        // settle gives any stray upload time to arrive before the check that UPLOADS is still
        // empty.
        settle();
        assertTrue(ApiServer.UPLOADS.isEmpty());
        tap(R.id.leftbtn);
        assertTrue(post.isFinishing());
    }

    @Test
    public void postUploadsTheFormWithTheChosenFriendsAndTheWorkIsListed() throws IOException {
        open(file("book.pdf").getPath());
        pickWith(R.id.tv_pre_book, new Intent().setData(Uri.fromFile(file("preview.pdf"))));
        ((EditText) post.findViewById(R.id.et_book_name)).setText("新作品");
        ((EditText) post.findViewById(R.id.et_book_price)).setText("9.9");
        // With free turned on, the price sent is 0 even though 9.9 was typed.
        tap(R.id.switch_free);
        tap(R.id.switch_share);
        // tv_door2 starts the friend picker, and its result '7^12' is sent as FriendIds.
        tap(R.id.tv_door2);
        Intent friends = shadowOf(post).getNextStartedActivity();
        assertEquals(FriendsActivity.class.getName(), friends.getComponent().getClassName());
        shadowOf(post).receiveResult(friends, PostBookAct.RESULT_OK, new Intent().putExtra("friendsId", "7^12"));
        tap(R.id.tv_post_book);
        // Finishing marks a successful upload; the success toast is checked after it.
        await(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // UPLOADS holds one map of form fields per upload, with files recorded by name.
        Map<String, String> sent = ApiServer.UPLOADS.get(0);
        assertEquals("新作品", sent.get("Title"));
        assertEquals("0", sent.get("Price"));
        assertEquals("book.pdf", sent.get("File"));
        assertEquals("preview.pdf", sent.get("PreviewFile"));
        assertEquals("7^12", sent.get("FriendIds"));
        assertEquals("1", sent.get("IsShare"));
        // The posted work is appended to the server's works after the three seeded ones, at index
        // 3.
        assertEquals("新作品", ApiServer.works.get(3).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aNetworkErrorToastsAndKeepsTheForm() throws IOException {
        open(file("book.pdf").getPath());
        ((EditText) post.findViewById(R.id.et_book_name)).setText("新作品");
        // Stops ApiServer so the upload fails; the screen must toast the network error and stay
        // open with the form.
        ApiServer.stop();
        tap(R.id.tv_post_book);
        await(() -> "网络错误,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络错误,请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
    }
}
