/*
 * Base fragment that requires its host activity to implement BackHandledInterface and, on every
 * start, registers itself with the host as the selected fragment so Back presses can reach the
 * subclass's onBackPressed. Subclasses build their view through initView. It also offers
 * navigation helpers with a slide animation, one lazily created loading dialog and a reused toast;
 * onDestroy cancels OkHttp requests tagged with this fragment and drops the dialog.
 */
package com.pellavia.project.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellavia.project.activity.R;
import com.pellavia.project.callback.BackHandledInterface;
import com.pellavia.project.okhttp.OkHttpClientManager;
import com.pellavia.project.utils.LoadingUtils;
import com.pellavia.project.view.TipsToast;

public abstract class BackHandledFragment extends Fragment {
    public BackHandledInterface mBackHandledInterface;
    private Dialog mDialog;
    private TipsToast toast;

    /**
     * 所有继承BackHandledFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
     */
    //这里应该设置成public，不然外部的宿主Activity无法调用其方法
    public abstract boolean onBackPressed();

    /**
     * 子类实现元素加载等
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs in onCreate, so a host without the interface fails at creation rather
        // than later at onStart, where mBackHandledInterface is used.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is getArguments() rather than savedInstanceState, so initView
        // receives the fragment's arguments Bundle, which is null when none were set.
        return initView(inflater, container, getArguments());
    }

    @Override
    public void onStart() {
        // onStart runs again whenever the fragment returns to view, so the host's selection
        // follows the fragment the user is currently on.
        super.onStart();
        //让Activity知道当前Fragment实例
        mBackHandledInterface.setSelectedFragment(this);
    }

    /**
     * 跳转页面
     * @param c
     */
    public void goToActivity(Class c) {
        // Must be called while the fragment is attached, because getActivity() is dereferenced for
        // the transition.
        Intent intent = new Intent(getActivity(), c);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void goToActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(getContext(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void goToActivity(Class c, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * A dialog is only created when none is held, so a call while one exists keeps the earlier
     * message.
     */
    public void showProgress(String msg) {
        if (mDialog == null) {
            mDialog = LoadingUtils.createLoadingDialog(getActivity(), msg);
        }
    }

    public void showProgress(int msg) {
        if (mDialog == null) {
            mDialog = LoadingUtils.createLoadingDialog(getActivity(), getString(msg));
        }
    }

    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            LoadingUtils.closeDialog(mDialog);
            // Dropping the reference lets the next showProgress call create a fresh dialog.
            mDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消以当前Fragment为标记的所有OkHttp请求
        OkHttpClientManager.getInstance().cancelTag(this);
        hideProgress();
        if (mDialog != null) {
            mDialog = null;
        }
    }

    /**显示提示
     *
     * @param msg 提示信息
     */
    public void showtoast(String msg) {
        // The toast is created on first use and then reused, so consecutive calls change the text
        // of the same toast.
        if(toast==null){
            toast = new TipsToast(getActivity());
        }
        toast.setText(msg);
        toast.show();
    }
}
