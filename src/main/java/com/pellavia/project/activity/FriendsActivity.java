/*
 * Loads the member's friends from the server into a checkable list and returns the checked ids to
 * the caller. Ids chosen earlier arrive in the starting intent, are kept in ids, and are marked
 * selected each time getFriends refills dataList. Row checkboxes and the select-all toggle all
 * write the same isSelect flag on the FriendInfo objects. Reloads come from onCreate,
 * pull-to-refresh, the search and refresh buttons and a RefreshMode event, and confirming joins
 * the selection into the activity result and finishes.
 */
package com.pellavia.project.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellavia.project.activity.base.BaseActivity;
import com.pellavia.project.activity.base.BaseWebActivity;
import com.pellavia.project.adapter.ComViewHolder;
import com.pellavia.project.adapter.CommonRecyAdapter;
import com.pellavia.project.mode.FriendInfo;
import com.pellavia.project.mode.JeepWeb;
import com.pellavia.project.mode.RefreshMode;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.okhttp.PostUtil;
import com.pellavia.project.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.recyview)
    XRecyclerView xRecyclerView;
    /**
     * getFriends clears and refills this same list object, the one handed to the adapter, before
     * notifying it.
     */
    private List<FriendInfo> dataList = new ArrayList<>();
    private CommonRecyAdapter commonAdapter;
    private String customeInfo;

    @BindView(R.id.ck_all)
    CheckedTextView ckAll;
    /**
     * Sent as the keyword query parameter; empty until the search button copies the text field
     * into it, and reused by every later reload.
     */
    private String keyWord = "";
    /**
     * Filled once from the intent; getFriends matches these strings against member ids to mark
     * rows, and addFriends keeps the ones the current list does not show.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // Views must be bound before initView uses xRecyclerView and before getFriends starts a
        // request whose callbacks touch it.
        ButterKnife.bind(this);
        initView();
        getFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMode event) {
        // The base class sees every event, but only one with isRefresh true reloads the list.
        super.onEventMainThread(event);
        if (event.isRefresh())
            getFriends();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Preselected friend ids arrive joined with '^'
            customeInfo = bundle.getString("customeInfo");
            if (!TextUtils.isEmpty(customeInfo)) {
                // split takes a regex, so '^' is escaped; "12^7" gives the two ids "12" and "7".
                String[] split = customeInfo.split("\\^");
                if (split.length == 1) {
                    ids.add(split[0]);
                } else if (split.length >= 2) {
                    for (int i = 0; i < split.length; i++) {
                        ids.add(split[i]);
                    }
                }
            }
        }
        // Rows are recycled, so each bind sets the checkbox from the item's isSelect instead of
        // relying on the view's previous state.
        commonAdapter = new CommonRecyAdapter<FriendInfo>(this, dataList, R.layout.item_friend) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, final FriendInfo friendInfo) {
                final FuncationHodler viewholder = (FuncationHodler) holder;
                viewholder.mTvFriendId.setText(friendInfo.getMemberRef_Id() + "");
                viewholder.mTvFriendName.setText(friendInfo.getFriendName());
                if (friendInfo.getIsSelect() == 1) {
                    viewholder.ckItem.setChecked(true);
                } else {
                    viewholder.ckItem.setChecked(false);
                }
                // The listener toggles this row's checkbox and writes the same state into its
                // FriendInfo, so the choice survives scrolling and is what addFriends reads.
                // Setting it on each bind replaces the old listener, so a recycled row updates
                // only the item it now shows.
                viewholder.ckItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewholder.ckItem.isChecked()) {
                            viewholder.ckItem.setChecked(false);
                            friendInfo.setIsSelect(0);
                        } else {
                            viewholder.ckItem.setChecked(true);
                            friendInfo.setIsSelect(1);
                        }
                    }
                });
            }

            @Override
            protected ComViewHolder setComViewHolder(View view, int type) {
                return new FuncationHodler(view);
            }
        };

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setReverseLayout(false);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(commonAdapter);
        xRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads the whole list; load more only ends its spinner, as no paging is
        // done.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getFriends();
            }

            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    class FuncationHodler extends ComViewHolder {
        @BindView(R.id.ck_item)
        CheckedTextView ckItem;
        @BindView(R.id.tv_friend_id)
        TextView mTvFriendId;
        @BindView(R.id.tv_friend_name)
        TextView mTvFriendName;

        public FuncationHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void getFriends() {
        showloading("加载中....");
        final HashMap map = new HashMap<>();
        // Posts an empty form with the keyword URL-encoded in the query string, e.g. "a b" is sent
        // as "a%20b".
        PostUtil.post(this, BuildConfig.API_URL + "/app/QueryMemberFriend?keyword=" + Uri.encode(keyWord), map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callbacks stop the loading dialog and the pull-to-refresh animation, so a
                // failed request does not leave the list spinning.
                hideloading();
                e.printStackTrace();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                xRecyclerView.refreshComplete();
                try {
                    // If the body is not a JSON array of FriendInfo, Gson throws before dataList
                    // is cleared and the catch below runs.
                    List<FriendInfo> friendInfos = new Gson().fromJson(response, new TypeToken<ArrayList<FriendInfo>>() {
                    }.getType());
                    dataList.clear();
                    dataList.addAll(friendInfos);
                    // Ids are compared as strings, so member id 12 matches the entry "12" but not
                    // "012".
                    if (ids.size() >= 1 && dataList.size() >= 1) {
                        for (FriendInfo friendInfo : dataList) {
                            for (String id : ids) {
                                if ((friendInfo.getMemberRef_Id() + "").equals(id)) friendInfo.setIsSelect(1);
                            }
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // When PostUtil recognises the body as a relogin answer, a JeepWeb event with
                    // the flag set is posted on the default EventBus.
                    if (response != null && PostUtil.isReLogin(response)) {
                        JeepWeb jeepWeb = new JeepWeb();
                        jeepWeb.setJeepWeb(true);
                        EventBus.getDefault().post(jeepWeb);
                    }
                    e.printStackTrace();
                }
            }
        }, FriendsActivity.this);
    }

    @OnClick({R.id.ck_all, R.id.left_btn, R.id.tv_add_friend, R.id.tv_confirm, R.id.tv_search, R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.tv_add_friend:
                Intent intent = new Intent(FriendsActivity.this, BaseWebActivity.class);
                intent.putExtra("url", BuildConfig.WEB_URL + "/Author/AddFriend" + "?isApp=1");
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                addFriends();
                break;
            case R.id.tv_search:
                // The search term is read only here, so refresh and pull-to-refresh repeat the
                // last search, not the current field text.
                keyWord = etUsername.getText().toString();
                getFriends();
                break;
            case R.id.iv_refresh:
                getFriends();
                break;
            case R.id.ck_all:
                // Select-all changes its own state only on its own clicks and sets isSelect on
                // every loaded row to match; preselected ids outside dataList are untouched.
                if (ckAll.isChecked()) {
                    ckAll.setChecked(false);
                    for (FriendInfo friendInfo : dataList) {
                        friendInfo.setIsSelect(0);
                    }
                } else {
                    ckAll.setChecked(true);
                    for (FriendInfo friendInfo : dataList) {
                        friendInfo.setIsSelect(1);
                    }
                }
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the selected ids in list order under "friendsId", e.g. 12 and 7 become "12^7",
     * followed by preselected ids that the list does not show. With nothing selected this is "",
     * and the result is still RESULT_OK.
     */
    private void addFriends() {
        String result = "";
        List<String> selectId = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            FriendInfo friendInfo = dataList.get(i);
            if (friendInfo.getIsSelect() == 1) {
                selectId.add(friendInfo.getMemberRef_Id() + "");
            }
        }
        // Preselected ids that the current search does not list stay selected.
        for (String id : ids) {
            boolean listed = false;
            for (FriendInfo friendInfo : dataList) {
                if ((friendInfo.getMemberRef_Id() + "").equals(id)) listed = true;
            }
            // The contains check keeps an id from being added twice, e.g. ids "7" and "7" with 7
            // unlisted give "7" once.
            if (!listed && !selectId.contains(id)) selectId.add(id);
        }
        // Selected ids are returned joined with '^'
        for (int i = 0; i < selectId.size(); i++) {
            // The separator follows every id but the last, so "12", "7" and "30" give "12^7^30"
            // with no trailing '^'.
            if (i != (selectId.size() - 1)) {
                result += selectId.get(i) + "^";
            } else {
                result += selectId.get(i);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("friendsId", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
