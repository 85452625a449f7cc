/*
 * Gives ScrollerLayout another class name with just the (Context, AttributeSet) constructor that
 * XML inflation calls.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.ui.base.ScrollerLayout;

public class ScrollerLayoutX extends ScrollerLayout {

  public ScrollerLayoutX(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
