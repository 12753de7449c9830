package com.pellavia.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellavia.project.activity.R;
import com.pellavia.project.activity.SuitDetailActivity;
import com.pellavia.project.mode.JeepWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SuitDetailTest extends AppTest {
    private SuitDetailActivity suit;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuitDetailActivity.class);
        suit = start(SuitDetailActivity.class, intent.putExtra("suitId", 100L));
    }

    private String titles() {
        RecyclerView list = suit.findViewById(R.id.book_list);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.append(((TextView) row(list, i).findViewById(R.id.tv_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private String text(int id) {
        return ((TextView) suit.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePackageAndItsWorksByGroup() {
        open();
        assertEquals("文学套餐", ((TextView) row(suit.findViewById(R.id.book_detail), 0).findViewById(R.id.tv_title)).getText());
        assertEquals("呐喊 彷徨 朝花夕拾 野草", titles());
        Spinner spinner = suit.findViewById(R.id.spinner);
        assertEquals(3, spinner.getCount());
        assertEquals("全部", spinner.getItemAtPosition(0));
        spinner.setSelection(2);
        await(() -> "散文".equals(text(R.id.title_group)) && titles().length() < 8);
        assertEquals("朝花夕拾 野草", titles());
        click(suit.findViewById(R.id.btn_group));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void orderFlipsAndTheKeywordFilters() {
        open();
        click(suit.findViewById(R.id.btn_order));
        await(() -> titles().startsWith("野草"));
        assertEquals("野草 朝花夕拾 彷徨 呐喊", titles());
        assertEquals(View.GONE, suit.findViewById(R.id.order_asc).getVisibility());
        assertEquals(View.VISIBLE, suit.findViewById(R.id.order_desc).getVisibility());
        search("花");
        await(() -> titles().equals("朝花夕拾"));
        assertEquals("花", text(R.id.title_keyword));
        assertEquals("朝花夕拾", titles());
        search("");
        await(() -> titles().length() > 8);
        assertEquals("野草 朝花夕拾 彷徨 呐喊", titles());
    }

    private void search(String keyword) {
        click(suit.findViewById(R.id.btn_search));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(keyword);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void refreshReloadsLeftClosesAndWithoutAMemberLoginIsAsked() {
        open();
        ApiServer.packages.get(0).getAsJsonObject().getAsJsonArray("products").remove(0);
        BookCaseTest.pull(suit.findViewById(R.id.refresh));
        await(() -> !titles().startsWith("呐喊"));
        assertEquals("彷徨 朝花夕拾 野草", titles());
        click(suit.findViewById(R.id.leftbtn));
        assertTrue(suit.isFinishing());
        member("");
        open();
        assertEquals("", titles());
        assertNotNull(events.last(JeepWeb.class));
    }
}
