/*
 * A ConstraintLayout that makes the protected addViewInLayout public as addChildInLayout, so other
 * classes can add a child at an index with given layout params without ViewGroup requesting a new
 * layout pass.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HomeAppSpaceContainer extends ConstraintLayout {
	public HomeAppSpaceContainer(Context context) {
		super(context);
	}

	public HomeAppSpaceContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeAppSpaceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void addChildInLayout(View view, int index, ViewGroup.LayoutParams layoutParams) {
		addViewInLayout(view, index, layoutParams);
	}
}
