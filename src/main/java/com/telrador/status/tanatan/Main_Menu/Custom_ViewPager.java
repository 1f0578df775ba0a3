/*
 * Puts both of ViewPager's touch paths behind one flag, which is on by default.
 */
package com.telrador.status.tanatan.Main_Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// A ViewPager whose swiping can be switched off.
public class Custom_ViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public Custom_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the flag is off, returning false drops the touches, and with the intercept below
        // the pager takes no drags from its children. Page changes made in code still work.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
