/*
 * A title label for search results whose colour is the default label colour at 0.72 alpha, with 7
 * dp of bottom padding. Both are set in initView. Every size change posts an IndexedTask built
 * from this view, the new height and 21.
 */
package com.lanravik.adapter.ui.window.details.impl.search.model;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import unnamed.ColorUtils;
import unnamed.LauncherUtils;
import unnamed.IndexedTask;

public class SearchTitleLabel extends FontAwareTextView {


	public SearchTitleLabel(Context context) {
		super(context);
	}

	public SearchTitleLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchTitleLabel(Context context, AttributeSet attrs,
	                        int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posted rather than run here, so it runs from the view's message queue after this
		// callback returns, with the height at the time of the change.
		post(new IndexedTask(this, h, 21));
	}

	@Override
	public final void initView(Context context, AttributeSet attrs) {
		super.initView(context, attrs);
		// Setting the colour here replaces any text colour given in the layout attributes, because
		// it runs after super.initView.
		int color = ColorUtils.withAlpha(getResources().getColor(R.color.label_color_default), 0.72f);
		setTextColor(color);
		setPadding(0, 0, 0, LauncherUtils.dpToPxInt(7));
	}
}
