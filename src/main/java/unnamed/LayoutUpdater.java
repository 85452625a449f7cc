package unnamed;

import com.lanravik.launcher.R;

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
         if (ApkSigningBlockVerifier.countFlaggedItems(page.apps) > 0) {
            page.showHint(R.string.hidden_apps_currently_hidden);
         }
         break;
      case 1:
         page.settingsStore.submit(new TaggedWrapper(11, page));
         break;
      default:
         int count = page.decoration.items.size();
         boolean enabled = true;
         boolean scrollable;
         if (count >= 2 && (((SettingHiddenAppsBinding)page.binding).hiddenAppsList.canScrollVertically(1) || ((SettingHiddenAppsBinding)page.binding).hiddenAppsList.canScrollVertically(-1))) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         rtl = MigrationUtil.isRtl();
         boolean padEnd;
         if (scrollable && !rtl) {
            padEnd = true;
         } else {
            padEnd = false;
         }

         int startExtra;
         if (scrollable && rtl) {
            startExtra = page.sliderOffset;
         } else {
            startExtra = 0;
         }

         int left = page.paddingLeft + startExtra;
         int endExtra;
         if (padEnd) {
            endExtra = page.sliderOffset;
         } else {
            endExtra = 0;
         }

         int right = page.paddingRight + endExtra;
         ((SettingHiddenAppsBinding)page.binding).hiddenAppsList.setPadding(left, page.paddingTop, right, page.paddingBottom);
         page.insetRect.set(page.paddingLeft, page.paddingTop, page.paddingRight, page.paddingBottom);
         DrawableCache adapter = page.adapter;
         if (adapter.kind == 1 && adapter.padEnd != padEnd) {
            adapter.padEnd = padEnd;
            adapter.refresh();
         }

         if (!scrollable) {
            enabled = false;
         }

         page.sliderView.setEnabled(enabled);
         page.sliderView.getSliderView().setVisibility(!scrollable ? 8 : 0);
         ((SettingHiddenAppsBinding)page.binding).hiddenAppsList.updateScrollState();
      }

   }
}
