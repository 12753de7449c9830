/*
 * Loads the member's works from the server into dataList and shows them in a RecyclerView,
 * reloading on pull-to-refresh and after each delete. In manage mode each row shows a check box,
 * and a tap toggles its selection instead of opening it. SelectEvents set that mode and are
 * ignored unless they target getPage. delete joins the checked ids and posts them to the server.
 * MyBookFragment2 reuses this flow and overrides only the page, the list url and what a tap opens.
 * showSelect remembers the mode so rows loaded later keep their check boxes.
 */
package com.pellavia.project.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pellavia.project.activity.R;
import com.pellavia.project.adapter.ComViewHolder;
import com.pellavia.project.adapter.CommonRecyAdapter;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.JeepWeb;
import com.pellavia.project.mode.ScrollEvent;
import com.pellavia.project.mode.SelectEvent;
import com.pellavia.project.mode.Works;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.okhttp.PostUtil;
import com.pellavia.project.utils.JsonUtils;
import com.pellavia.project.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The book case's first list: the member's works. In manage mode each row has a check box.
 */
public class MyBookFragment1 extends Fragment {
    RecyclerView mRecyviewMain;
    RelativeLayout mRlParent;
    SwipeRefreshLayout refreshLayout;
    /**
     * Cleared and refilled in place on every load, never replaced.
     */
    private final List<Works> dataList = new ArrayList<>();
    private CommonRecyAdapter<Works> adapter;
    /**
     * The last mode received for this page (1 shows check boxes, 0 hides them). It is reapplied to
     * every row after a reload.
     */
    private int showSelect;

    /** This list's page in the book case. */
    protected int getPage() {
        // Returns 0 here and 1 in MyBookFragment2; SelectEvents for any other page are ignored.
        return 0;
    }

    protected String getListUrl() {
        return URL.GET_MEMBER_BOOKS_URL;
    }

    protected void openWorks(Works works) {
        JeepEvent jeepEvent = new JeepEvent();
        // Appends the works id to the detail url. Tag and jeepPosition keep their default of 0,
        // and position 0 is the store page.
        jeepEvent.setUrl(URL.BOOK_DETAIL_URL + works.getWorks_id());
        EventBus.getDefault().post(jeepEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book, container, false);
        ButterKnife.bind(this, view);
        adapter = new CommonRecyAdapter<Works>(getActivity(), dataList, R.layout.item_work) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, final Works works) {
                final CheckedTextView check = holder.itemView.findViewById(R.id.ck_select);
                // The row reads its own flags, so a notifyDataSetChanged after changing them is
                // enough to redraw the check boxes.
                check.setVisibility(works.getIsShowSelect() == 1 ? View.VISIBLE : View.GONE);
                check.setChecked(works.getIsSelected() == 1);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(works.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥" + works.getPrice());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (works.getIsShowSelect() == 1) {
                            // Flips between 0 and 1: 1 - 0 = 1 and 1 - 1 = 0. Only this check view
                            // is updated; the row is not rebound.
                            works.setIsSelected(1 - works.getIsSelected());
                            check.setChecked(works.getIsSelected() == 1);
                        } else {
                            // Outside manage mode a tap opens the item; MyBookFragment2 opens the
                            // package screen instead.
                            openWorks(works);
                        }
                    }
                });
            }

            @Override
            protected ComViewHolder setComViewHolder(View view, int type) {
                return new ComViewHolder(view);
            }
        };
        mRecyviewMain.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyviewMain.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBooks();
            }
        });
        // Loads the list once when the view is built; later loads come from refresh or delete.
        getBooks();
        return view;
    }

    public void getBooks() {
        // Sends no parameters. Passing this as the tag lets onDestroy cancel the call through
        // cancelTag.
        PostUtil.post(getActivity(), getListUrl(), new HashMap<String, String>(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The spinner is stopped on both error and success.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.setRefreshing(false);
                try {
                    // getData1 pulls the envelope's "Data" member, and Gson reads it as a list of
                    // Works.
                    List<Works> works = new Gson().fromJson(JsonUtils.getData1(response), new TypeToken<List<Works>>() {
                    }.getType());
                    dataList.clear();
                    dataList.addAll(works);
                    for (Works item : dataList) {
                        // New rows take the current mode, so a reload during manage mode keeps the
                        // check boxes shown.
                        item.setIsShowSelect(showSelect);
                    }
                    adapter.notifyDataSetChanged();
                } catch (RuntimeException e) {
                    // A body that fails to parse or fill the list is checked for a sign-in demand;
                    // the adapter is not notified on this path.
                    reLogin(response);
                }
            }
        }, this);
    }

    /** Deletes the checked works on the server, then reloads. */
    public void delete() {
        StringBuilder ids = new StringBuilder();
        for (Works works : dataList) {
            if (works.getIsSelected() == 1) {
                // The separator goes only before the second and later ids. For example, checked
                // ids 7 and 9 give "7^9".
                ids.append(ids.length() > 0 ? "^" : "").append(works.getWorks_id());
            }
        }
        // With nothing checked, only a toast is shown and no request is made.
        if (ids.length() == 0) {
            Toast.makeText(getActivity(), "请选择要删除的作品", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        PostUtil.post(getActivity(), URL.DELETE_BOOK_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                reLogin(response);
                // Reloads after every answer, whatever the re-login check found.
                getBooks();
            }
        }, this);
    }

    private void reLogin(String response) {
        // Posts a JeepWeb set to true only when PostUtil reads the body as a sign-in demand.
        if (PostUtil.isReLogin(response)) {
            JeepWeb jeepWeb = new JeepWeb();
            jeepWeb.setJeepWeb(true);
            EventBus.getDefault().post(jeepWeb);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectEvent event) {
        // Both lists receive every SelectEvent, and this filter limits the change to the list the
        // event names.
        if (event.getCurrentPos() != getPage()) {
            return;
        }
        showSelect = event.getIsSelect();
        for (Works works : dataList) {
            works.setIsShowSelect(showSelect);
            // With select off, every row is cleared. With select on, a select-all value of 1
            // checks every row, and 0 keeps each row's earlier choice. For example, turning manage
            // off and on again leaves every row unchecked.
            works.setIsSelected(showSelect == 1 && (event.getIsAllSelect() == 1 || works.getIsSelected() == 1) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollEvent event) {
        // Any ScrollEvent, whatever its position, scrolls this list to the top, and both lists
        // receive it.
        mRecyviewMain.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels this fragment's queued and running requests, the ones tagged in getBooks and
        // delete.
        OkHttpClientManager.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
