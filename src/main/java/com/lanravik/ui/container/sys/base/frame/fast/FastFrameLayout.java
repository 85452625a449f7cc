/*
 * FrameLayout implementing BlurInfo. Its add helpers go through addViewInLayout with layout
 * requests suppressed, so callers can add several children and then call refreshLayout once to
 * request layout and redraw. It also answers orientation and smaller-side queries from the current
 * size.
 */
package com.lanravik.ui.container.sys.base.frame.fast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layout.BlurInfo;

/**
添加view
**/
public class FastFrameLayout extends FrameLayout implements BlurInfo {

  public FastFrameLayout(Context context){
    super(context);
  }
  public FastFrameLayout(Context context, AttributeSet attrs){
    super(context, attrs);
  }

  @Override
  public void addViewFast(View target){
    // Index -1 appends the child after the existing ones.
    addViewWithParams(target, -1, this.generateDefaultLayoutParams());
  }
  @Override
  public void addViewFastWithParams(View target, ViewGroup.LayoutParams ps){
    addViewWithParams(target, -1, ps);
  }
  @Override
  public void addViewFastAt(View target, int index){
    addViewWithParams(target, index, this.generateDefaultLayoutParams());
  }

  public void addViewWithParams(View child, int index, ViewGroup.LayoutParams params){
    // Passing true keeps the add from requesting a layout pass; the child only gets measured after
    // refreshLayout or another layout request.
    addViewInLayout(child, index, params, true);
  }

  @Override
  public void refreshLayout(){
    this.requestLayout();
    this.invalidate();
  }

  /**
   * Equal sides count as not portrait; before the first layout both sides are 0, so this returns
   * false.
   */
  public boolean isPortrait(){
    return getWidth() < getHeight();
  }

  public int getMinDimension(){
    return  Math.min(getWidth(), getHeight());
  }
}
