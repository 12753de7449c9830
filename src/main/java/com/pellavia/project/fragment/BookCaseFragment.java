/*
 * Hosts two lists, the member's works and packages, in a pager whose tab titles come from the
 * indicator's adapter. It drives other screens only through EventBus: the bottom tabs post
 * JeepEvents for the web page, and manage mode posts SelectEvents that both lists receive. The
 * isManage flag is shared by the click handler, setManage and onBackPressed. Back is taken by the
 * friends panel first, then by manage mode, and is otherwise left to the host. A bundle carrying a
 * "pathString" is passed straight on to PostBookAct when the view is built.
 */
package com.pellavia.project.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellavia.project.activity.FriendsActivity;
import com.pellavia.project.activity.PostBookAct;
import com.pellavia.project.activity.R;
import com.pellavia.project.activity.base.BaseWebActivity;
import com.pellavia.project.adapter.IndexFragmentAdapter;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.JeepEvent;
import com.pellavia.project.mode.SelectEvent;
import com.pellavia.project.view.NoSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1: the member's works and packages, manage mode to delete them, the bottom bar and the
 * friends panel.
 */
public class BookCaseFragment extends BackHandledFragment {
    /**
     * Order matches the fragments added in initView: index 0 is the works list and index 1 the
     * packages list. getCount reads this array's length, so the titles and the fragments must stay
     * the same size.
     */
    private static final String[] TITLES = {"我的作品", "我的套餐"};
    LinearLayout tabbar;
    RelativeLayout tabBookShop;
    RelativeLayout tabBookCase;
    RelativeLayout tabMyShop;
    RelativeLayout tabMy;
    NoSlideViewPager mViewpager;
    MagicIndicator mTabLayout;
    RelativeLayout mRlleft;
    TextView mTvManager;
    RelativeLayout mRlParent;
    LinearLayout mLlBtn;
    RelativeLayout mRlTab;
    ImageView ivTabIcon1;
    ImageView ivTabIcon2;
    ImageView ivTabIcon3;
    ImageView ivTabIcon4;
    ImageView mTabIcon5;
    TextView tvIndex;
    TextView tvFile;
    TextView tvShop;
    TextView tvMy;
    View mRlDismiss;
    View spview;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * True while manage mode is on. tv_finish flips it, and onBackPressed uses it to decide
     * whether back leaves manage mode.
     */
    private boolean isManage;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_book_case, container, false);
        ButterKnife.bind(this, view);
        // The list is a field and outlives the view. Clearing it stops a rebuilt view from
        // appending a second pair of lists after the first two.
        fragments.clear();
        fragments.add(new MyBookFragment1());
        fragments.add(new MyBookFragment2());
        // The child fragment manager is used because the two lists live inside this fragment, not
        // directly in the activity.
        mViewpager.setAdapter(new IndexFragmentAdapter(getChildFragmentManager(), fragments));
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(TITLES[index]);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.BLACK);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return title;
            }
        });
        mTabLayout.setNavigator(navigator);
        // Keeps the indicator's highlight in step with the pager when the page changes.
        ViewPagerHelper.bind(mTabLayout, mViewpager);
        // A file opened from another app becomes the work to post.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("pathString"))) {
            goToActivity(PostBookAct.class, bundle);
        }
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_book_shop:
                // Each web tab posts tag 1, 2 or 3 to say which tab asked, always with position 0,
                // which openWeb sets.
                openWeb(1, URL.WEB_INDEX_URL);
                break;
            case R.id.tab_my_shop:
                openWeb(2, URL.WEB_ADD_TAOCAN_URL);
                break;
            case R.id.tab_my:
                openWeb(3, URL.ACTIVITY_BOOK_URL);
                break;
            case R.id.tab_post:
                goToActivity(PostBookAct.class);
                break;
            case R.id.tv_finish:
                setManage(!isManage);
                break;
            case R.id.tv_cancel:
                setManage(false);
                break;
            case R.id.text_left:
                // Posts 1 as the middle value, where setManage always posts 0, together with the
                // pager's current item.
                EventBus.getDefault().post(new SelectEvent(1, 1, mViewpager.getCurrentItem()));
                break;
            case R.id.tv_del:
                ((MyBookFragment1) fragments.get(mViewpager.getCurrentItem())).delete();
                break;
            case R.id.btn_open_funcation:
                // Shows the friends panel; onBackPressed and rl_dismiss hide it again.
                mRlDismiss.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_dismiss:
                mRlDismiss.setVisibility(View.GONE);
                break;
            case R.id.tv_friend:
                goToActivity(FriendsActivity.class);
                break;
            case R.id.text_right:
                // The web activity gets its address under the "url" key.
                Bundle bundle = new Bundle();
                bundle.putString("url", URL.WEB_FRIEND_URL);
                goToActivity(BaseWebActivity.class, bundle);
                break;
        }
    }

    /**
     * Wraps a tab's tag and url in a JeepEvent at position 0. For example, tab_my_shop posts tag 2
     * with WEB_ADD_TAOCAN_URL.
     */
    private void openWeb(int tag, String url) {
        JeepEvent jeepEvent = new JeepEvent();
        jeepEvent.setTag(tag);
        jeepEvent.setUrl(url);
        jeepEvent.setJeepPosition(0);
        EventBus.getDefault().post(jeepEvent);
    }

    /** Manage mode: check boxes in the current list and the delete buttons in place of the tabs. */
    private void setManage(boolean manage) {
        isManage = manage;
        // The label names what the next tap does, so it shows the finish text while managing and
        // the manage text otherwise.
        mTvManager.setText(manage ? "完成" : "管理");
        mLlBtn.setVisibility(manage ? View.VISIBLE : View.GONE);
        // The delete buttons and the tab bar swap places, so exactly one of them is visible.
        mRlTab.setVisibility(manage ? View.GONE : View.VISIBLE);
        // The first value is 1 when turning on and 0 when turning off. The middle value is 0, so
        // entering manage mode does not check every row.
        EventBus.getDefault().post(new SelectEvent(manage ? 1 : 0, 0, mViewpager.getCurrentItem()));
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the panel before it leaves manage mode. Returning true consumes the press,
        // and false lets the host handle it.
        if (mRlDismiss.getVisibility() == View.VISIBLE) {
            mRlDismiss.setVisibility(View.GONE);
            return true;
        }
        if (isManage) {
            setManage(false);
            return true;
        }
        return false;
    }
}
