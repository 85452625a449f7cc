/*
 * Hosts a DockSpaceLayout of pages driven by a MultiModeHandler that uses the workspace's item
 * factory, and forwards state changes and key lookups to the current page. It listens for global
 * layout only while attached, and tells the pages whether it sits at the bottom whenever its
 * layout params change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class AppsContainerView extends DockRenderView implements LauncherPanel, ViewTreeObserver.OnGlobalLayoutListener {
   public DockSpaceLayout pagesView;
   public MultiModeHandler presenter;

   public AppsContainerView(BaseActivity activity) {
      super(activity);
   }

   @Override
   public final void onInit() {
      // The pages view is created first because the handler takes it in its constructor.
      this.pagesView = new DockSpaceLayout(this.launcher);
      this.presenter = new MultiModeHandler(this.pagesView, ((BaseLauncherActivity) this.launcher).getWorkspace().getLauncherItemFactory());
      this.addView(this.pagesView);
   }

   @Override
   public final void updateState(boolean state) {
      this.pagesView.updateState(state);
   }

   @Override
   public final View findChildView(String key) {
      PageView page = this.pagesView.getCurrentPageSafely();
      View child;
      // Before any page is current, lookups return null.
      if (page == null) {
         child = null;
      } else {
         child = page.findViewByKey(key);
      }

      return child;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.getViewTreeObserver().addOnGlobalLayoutListener(this);
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Removed on detach so the observer keeps no reference to a detached view.
      this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }

   @Override
   public void setLayoutParams(ViewGroup.LayoutParams params) {
      super.setLayoutParams(params);
      boolean atBottom;
      // The params must be FrameLayout params or the cast throws; atBottom holds only when every
      // bit of 0x50 is set in gravity, since 0x50 equals 80.
      if ((((FrameLayout.LayoutParams)this.getLayoutParams()).gravity & 0x50) == 80) {
         atBottom = true;
      } else {
         atBottom = false;
      }

      this.pagesView.setAtBtm(atBottom);
   }
}
