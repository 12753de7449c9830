/*
 * A ViewPager subclass that adds only the constructor that layouts use when they inflate it from
 * XML.
 */
package com.pellavia.project.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The root screen's pager. */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
