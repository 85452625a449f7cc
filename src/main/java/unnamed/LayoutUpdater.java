/*
 * Runs one of three actions on a HiddenAppsPage, chosen by the mode fixed at construction. Mode 0
 * may open the page of currently hidden apps, and mode 1 requests all apps from the page's app
 * manager. Any other value adjusts the list padding and the alphabet slider. That last step
 * reserves the slider width on the trailing side only when the list can scroll. It then brings the
 * adapter's padEnd flag and the slider's enabled state and visibility in line with that choice.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

public final class LayoutUpdater implements Runnable {
   public final int mode;
   public final HiddenAppsPage owner;

   public LayoutUpdater(HiddenAppsPage owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      HiddenAppsPage page = this.owner;
      boolean rtl;
      switch(mode) {
      case 0:
         // The summary opens the list of currently hidden apps once any app is hidden, inside
         // LauncherSettings, whose controller switches the page.
         if (WallpaperStateUtils.countVisible(page.hiddenApps) > 0) {
            Context context = page.getContext();
            if (context instanceof LauncherSettings) {
               SettingsController2 controller = ((LauncherSettings) context).controller;
               if (controller != null) {
                  controller.openPage(R.string.hidden_apps_currently_hidden);
               }
            }
         }
         break;
      case 1:
         // Results are delivered to onResults of a TaggedWrapper built around the page.
         page.appManager.requestAll(new TaggedWrapper(11, page)::onResults);
         break;
      default:
         int count = page.hiddenApps.size();
         boolean enabled = true;
         boolean scrollable;
         // The slider is needed only with at least two hidden apps and a list that can scroll up
         // or down; a list that fits on screen leaves it off.
         if (count >= 2 && (((SettingHiddenAppsBinding)page.binding).hiddenAppsList.canScrollVertically(1) || ((SettingHiddenAppsBinding)page.binding).hiddenAppsList.canScrollVertically(-1))) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         rtl = WallpaperStateUtils.isRtl();
         boolean padEnd;
         // The slider width goes on the right in left-to-right layouts and on the left in
         // right-to-left ones. For example, paddingLeft 16 and sliderWidth 24 give a left padding
         // of 40 when the list is scrollable and RTL.
         if (scrollable && !rtl) {
            padEnd = true;
         } else {
            padEnd = false;
         }

         int startExtra;
         if (scrollable && rtl) {
            startExtra = page.sliderWidth;
         } else {
            startExtra = 0;
         }

         int left = page.paddingLeft + startExtra;
         int endExtra;
         if (padEnd) {
            endExtra = page.sliderWidth;
         } else {
            endExtra = 0;
         }

         int right = page.paddingRight + endExtra;
         ((SettingHiddenAppsBinding)page.binding).hiddenAppsList.setPadding(left, page.paddingTop, right, page.paddingBottom);
         // page.padding records the base padding, without the slider width added above.
         page.padding.set(page.paddingLeft, page.paddingTop, page.paddingRight, page.paddingBottom);
         DrawableCache adapter = page.adapter;
         // The adapter is refreshed only when it is of kind 1 and its padEnd flag actually
         // changes, so repeated runs do not rebuild it.
         if (adapter.kind == 1 && adapter.padEnd != padEnd) {
            adapter.padEnd = padEnd;
            adapter.refresh();
         }

         if (!scrollable) {
            enabled = false;
         }

         page.alphabetSlider.setEnabled(enabled);
         // When the list cannot scroll, the slider is both disabled and hidden.
         page.alphabetSlider.getSliderView().setVisibility(!scrollable ? View.GONE : View.VISIBLE);
         // The slider offset is updated last, after the list's new padding is in place.
         HiddenAppsPage.updateSliderOffset(page, ((SettingHiddenAppsBinding)page.binding).hiddenAppsList);
      }

   }
}
