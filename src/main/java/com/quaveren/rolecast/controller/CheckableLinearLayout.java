package com.quaveren.rolecast.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.quaveren.rolecast.free.R;

/**
 * A list row that a multiple-choice ListView can check. Its check state shows in its
 * cb_RoleCheck box.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean mChecked;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        ((CheckBox) findViewById(R.id.cb_RoleCheck)).setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
