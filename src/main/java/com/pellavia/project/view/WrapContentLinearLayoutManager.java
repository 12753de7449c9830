/*
 * A LinearLayoutManager subclass that, as shown, only passes the context to its parent.
 */
package com.pellavia.project.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
