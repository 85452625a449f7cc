/*
 * Runs one of two first-run actions for a FirstRunDraft page, chosen by mode. A nonzero mode logs
 * that onboarding is complete, with the page mode, whether this app is the default home app and
 * whether the offer was shown. Zero stores the page mode as the launcher style.
 */
package unnamed;

import com.lanravik.core.utils.AppUtils;

public final class CacheActionRunnable implements Runnable {
   public final int mode;
   public final FirstRunDraft target;

   public CacheActionRunnable(ResourceHolder holder, FirstRunDraft page, int step){

      super();
      this.mode = step;
      this.target = page;
   }

   @Override
   public final void run(){

      FirstRunDraft page;
      if(this.mode != 0){
         page = this.target;
         LauncherUtils4.logOnboardingComplete(page.mode, AppUtils.isDefaultHomeApp(), page.offerShown);
      } else{
         page = this.target;
         int mode = page.mode;
         ServiceRegistry2 registry = (ServiceRegistry2)AppContainer.instance;
         LauncherPrefs launcherPrefs = registry.get(LauncherPrefs.class);
         // Writes only when the stored style differs, so an unchanged style is not written again.
         if(!launcherPrefs.launcherStyle.hasValue(mode)){
            launcherPrefs.launcherStyle.setValue(mode);
         }
      }
   }
}
