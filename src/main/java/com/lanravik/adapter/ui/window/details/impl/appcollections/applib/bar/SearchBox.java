/*
 * An edit text whose cursor tint and selection highlight are taken from its own text colour.
 * applyTintColors runs once in each constructor.
 */
package com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lanravik.adapter.view.FontAwareEditText;

import unnamed.ColorUtils;
import unnamed.EditTextTintHelper;

public class SearchBox extends FontAwareEditText {

	public SearchBox(@NonNull Context context) {
		super(context);
		applyTintColors();
	}

	public SearchBox(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTintColors();
	}

	public SearchBox(@NonNull Context context,
	                 AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTintColors();
	}

	/**
	 * The colour is read only here, so a later setTextColor leaves the cursor and highlight as
	 * they were; the highlight passes 0.3 to ColorUtils.withAlpha for a faint version of the text
	 * colour.
	 */
	public final void applyTintColors() {
		int color = getCurrentTextColor();
		EditTextTintHelper helper = new EditTextTintHelper(this);
		helper.applyCursorTint(color);
		setHighlightColor(ColorUtils.withAlpha(color, 0.3f));
	}
}
