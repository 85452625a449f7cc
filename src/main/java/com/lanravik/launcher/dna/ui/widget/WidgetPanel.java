/*
 * A FrameLayout with the four standard view constructors, so it can be created in code or inflated
 * from XML with any style arguments. Touch dispatch passes straight to FrameLayout, so it behaves
 * like a plain FrameLayout.
 */
package com.lanravik.launcher.dna.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class WidgetPanel extends FrameLayout {

  public WidgetPanel(Context context) {
    super(context);
  }

  public WidgetPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WidgetPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public WidgetPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return super.dispatchTouchEvent(event);
  }
}
