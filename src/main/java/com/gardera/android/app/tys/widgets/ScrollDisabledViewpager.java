/*
 * Gates both touch paths on one flag. While the flag is false the pager neither intercepts nor
 * handles touches.
 */
package com.gardera.android.app.tys.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that stops following swipes once setPagingEnabled(false) is called; setCurrentItem
 * still moves it.
 */
public class ScrollDisabledViewpager extends ViewPager {
    private boolean mPagingEnabled = true;

    public ScrollDisabledViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        mPagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touch to the child views rather than starting a page
        // drag.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
