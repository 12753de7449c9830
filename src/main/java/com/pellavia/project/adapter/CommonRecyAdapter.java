/*
 * A generic RecyclerView adapter that inflates one layout for every row and leaves holder creation
 * and binding to a subclass. It reads the given list directly, so changes to that list show once a
 * notify method is called.
 */
package com.pellavia.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses make the holder and fill it for each item.
 */
public abstract class CommonRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Used for every row, whatever the view type.
     */
    private final int layoutId;

    public CommonRecyAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, T item);

    protected abstract ComViewHolder setComViewHolder(View view, int type);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, as RecyclerView
        // requires.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return setComViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item is passed with its position to onBindItem.
        onBindItem(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
