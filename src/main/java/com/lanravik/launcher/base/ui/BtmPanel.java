/*
 * A ConstraintLayout subclass with only the three standard view constructors and no added
 * behaviour, so it lays out its children exactly as ConstraintLayout does.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BtmPanel extends ConstraintLayout {
	public BtmPanel(Context context) {
		super(context);
	}

	public BtmPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BtmPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
