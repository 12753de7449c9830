package com.pellavia.project.fragment;

import android.content.Intent;

import com.pellavia.project.activity.SuitDetailActivity;
import com.pellavia.project.constant.URL;
import com.pellavia.project.mode.Works;

/**
 * The book case's second list: the member's packages; a package opens its detail screen.
 */
public class MyBookFragment2 extends MyBookFragment1 {

    @Override
    protected int getPage() {
        return 1;
    }

    @Override
    protected String getListUrl() {
        return URL.GET_LIST_BOOKS_URL;
    }

    @Override
    protected void openWorks(Works works) {
        Intent intent = new Intent(getActivity(), SuitDetailActivity.class);
        intent.putExtra("suitId", works.getWorks_id());
        startActivity(intent);
    }
}
