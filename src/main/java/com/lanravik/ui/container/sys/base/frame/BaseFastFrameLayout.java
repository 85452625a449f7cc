/*
 * Abstract FastFrameLayout base whose constructors run a setup chain: prepareFrame, readAttributes
 * only with XML attributes, onFrameInit, onFrameReady, then the abstract onFrameCreated. The chain
 * is skipped in edit mode. Helpers add the frame to a parent once or remove it again, and release
 * only detaches.
 */
package com.lanravik.ui.container.sys.base.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lanravik.ui.container.sys.base.frame.fast.FastFrameLayout;

public abstract class BaseFastFrameLayout extends FastFrameLayout{

  public BaseFastFrameLayout(Context context){
    super(context);
    setupFrame(null);
  }
  public BaseFastFrameLayout(Context context, AttributeSet attrs){
    super(context, attrs);
    setupFrame(attrs);
  }

  public void prepareFrame() {
  }
  public void onFrameInit(){
  }
  public void onFrameReady() {
    
  }
  public void readAttributes(AttributeSet attrs){
  }
  public abstract void onFrameCreated();

  /**
   * Returns early when already attached anywhere, so a second call does not reach addView with a
   * view that already has a parent.
   */
  public void attachToParent(ViewGroup parent){
    if(getParent() != null){
      return;
    }
    parent.addView(this);
  }

  public void detachFromParent(){
    if(getParent() != null){
      ViewGroup parent = (ViewGroup)getParent();
      parent.removeView(this);
    }
  }

  public void release(){
    detachFromParent();
  }
  
  private void setupFrame(AttributeSet attrs){

    if(isInEditMode()){
      return;
    }

    prepareFrame();
    if(attrs != null){
      readAttributes(attrs);
    }
    onFrameInit();
    onFrameReady();
    onFrameCreated();
  }

}
