/*
 * Shows one package, whose id comes from the "suitId" long extra. Its detail appears as a single
 * row on top and its works in a second list below, both using the same row layout. load fetches
 * the detail, the group names and the works; only the works are fetched again when the group, the
 * order or the keyword changes, and that request always sends all four filters. Every call goes
 * through request, which parses the reply's data into the given type and hands it to an Answer.
 * Swipe refresh repeats load.
 */
package com.pellavia.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.project.R;
import com.pellavia.project.activity.base.BaseActivity;
import com.pellavia.project.activity.base.ReSpinner;
import com.pellavia.project.adapter.ComViewHolder;
import com.pellavia.project.adapter.CommonRecyAdapter;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.JeepWeb;
import com.pellavia.project.mode.Works;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.okhttp.PostUtil;
import com.pellavia.project.utils.JsonUtils;
import com.pellavia.project.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * A package: its detail above, its works below, chosen by group and keyword and ordered by title.
 */
public class SuitDetailActivity extends BaseActivity {
    /**
     * The first spinner entry; choosing it sends an empty group.
     */
    private static final String ALL = "全部";
    RelativeLayout mRlParent;
    RelativeLayout mRlleft;
    SwipeRefreshLayout refreshLayout;
    RecyclerView mRecyviewMain;
    RecyclerView mRecyviewList;
    ReSpinner groupSpinner;
    ImageView orderAsc;
    ImageView orderDesc;
    TextView viewKeyword;
    TextView txtGroup;
    LinearLayout btnGroup;
    private String suitId;
    /**
     * These filters go with every works request; order alternates between "asc" and "desc".
     */
    private String group = "";
    private String order = "asc";
    private String keyword = "";
    /**
     * The adapters hold these very lists, so they are cleared and refilled in place, never
     * replaced, and then notifyDataSetChanged is called.
     */
    private final List<Works> detail = new ArrayList<>();
    private final List<Works> works = new ArrayList<>();
    private final List<String> groups = new ArrayList<>();
    private ArrayAdapter<String> groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_detail);
        ButterKnife.bind(this);
        // A missing extra gives a suitId of "0".
        suitId = String.valueOf(getIntent().getLongExtra("suitId", 0));
        setList(mRecyviewMain, detail);
        setList(mRecyviewList, works);
        // ALL is added before the adapter exists, so position 0 is the entry with no group filter.
        groups.add(ALL);
        groupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groups);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(groupAdapter);
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String chosen = groups.get(position);
                txtGroup.setText(chosen);
                // Position 0 maps to an empty group and any other position to its name; for
                // example, choosing the third entry sends groups.get(2).
                group = position == 0 ? "" : chosen;
                getWorks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        showOrder();
        load();
    }

    /**
     * Both lists share this setup; each row shows the title and the price prefixed with "¥".
     */
    private void setList(RecyclerView recyclerView, List<Works> list) {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(new CommonRecyAdapter<Works>(this, list, R.layout.item_work) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, Works item) {
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
            }

            @Override
            protected ComViewHolder setComViewHolder(View view, int type) {
                return new ComViewHolder(view);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.btn_group:
                // The visible group button opens the spinner's own dropdown.
                groupSpinner.performClick();
                break;
            case R.id.btn_order:
                // Flips between the two orders; the arrows are updated before the list is
                // requested again.
                order = "asc".equals(order) ? "desc" : "asc";
                showOrder();
                getWorks();
                break;
            case R.id.btn_search:
                // The dialog starts with the current keyword, and the keyword is trimmed when the
                // search runs. Cancel leaves the keyword unchanged.
                final EditText editText = new EditText(this);
                editText.setText(keyword);
                new AlertDialog.Builder(this).setTitle("搜索作品").setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                keyword = editText.getText().toString().trim();
                                viewKeyword.setText(keyword);
                                getWorks();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Exactly one of the two arrows is visible, the one matching order.
     */
    private void showOrder() {
        orderAsc.setVisibility("asc".equals(order) ? View.VISIBLE : View.GONE);
        orderDesc.setVisibility("desc".equals(order) ? View.VISIBLE : View.GONE);
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("suitId", suitId);
        // The three requests are sent without waiting for one another, so their answers may arrive
        // in any order; each answer fills only its own list.
        request(URL.GET_SUIT_DETAIL_URL, params, new TypeToken<Works>() {
        }.getType(), new Answer<Works>() {
            @Override
            void onData(Works data) {
                detail.clear();
                detail.add(data);
                mRecyviewMain.getAdapter().notifyDataSetChanged();
            }
        });
        request(URL.GET_SUIT_GROUP_URL, params, new TypeToken<List<String>>() {
        }.getType(), new Answer<List<String>>() {
            @Override
            void onData(List<String> data) {
                // ALL is put back first so that it stays at position 0 after a reload.
                groups.clear();
                groups.add(ALL);
                groups.addAll(data);
                groupAdapter.notifyDataSetChanged();
            }
        });
        getWorks();
    }

    private void getWorks() {
        HashMap<String, String> params = new HashMap<>();
        params.put("suitId", suitId);
        params.put("group", group);
        params.put("order", order);
        params.put("keyword", keyword);
        request(URL.GET_SUIT_LIST_URL, params, new TypeToken<List<Works>>() {
        }.getType(), new Answer<List<Works>>() {
            @Override
            void onData(List<Works> data) {
                works.clear();
                works.addAll(data);
                mRecyviewList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the parsed data and is called only when parsing succeeded.
     */
    private abstract static class Answer<T> {
        abstract void onData(T data);
    }

    /** Posts the call; its Data goes to the answer, and a relogin body opens the login page. */
    private <T> void request(String url, HashMap<String, String> params, final Type type, final Answer<T> answer) {
        PostUtil.post(this, url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Any reply, failed or not, stops the refresh indicator, even while other requests
                // from the same load are still pending.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.setRefreshing(false);
                T data;
                try {
                    // type carries a generic target such as List<Works>, which a plain Class could
                    // not express.
                    data = new Gson().fromJson(JsonUtils.getData1(response), type);
                } catch (RuntimeException e) {
                    // A reply that does not parse is dropped, so the lists keep their old content.
                    if (PostUtil.isReLogin(response)) {
                        JeepWeb jeepWeb = new JeepWeb();
                        jeepWeb.setJeepWeb(true);
                        EventBus.getDefault().post(jeepWeb);
                    }
                    return;
                }
                answer.onData(data);
            }
        }, this);
    }
}
