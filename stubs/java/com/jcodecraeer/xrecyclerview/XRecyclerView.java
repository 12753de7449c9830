// Stand-in for the XRecyclerView library, which no registry serves: a RecyclerView whose
// downward drag at the top asks its listener to refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private float downY = -1;
    private LoadingListener listener;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            boolean pulled = e.getY() - downY > getResources().getDisplayMetrics().density * 50;
            downY = -1;
            if (pulled && pullRefreshEnabled && !refreshing && !canScrollVertically(-1) && listener != null) {
                refreshing = true;
                listener.onRefresh();
            }
        }
        return super.onTouchEvent(e);
    }
}
