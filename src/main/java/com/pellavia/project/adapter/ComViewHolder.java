/*
 * A bare RecyclerView holder; rows look up their child views themselves.
 */
package com.pellavia.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ComViewHolder extends RecyclerView.ViewHolder {

    public ComViewHolder(View itemView) {
        super(itemView);
    }
}
