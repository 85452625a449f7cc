/*
 * Produces a themed icon using the applied icon pack and the themed-icon setting. The loading
 * path, and the type that source and callback are cast to, both depend on variant. Variants 0 and
 * 1 call loadAsync with the tag given a "desk-" or "retro-" prefix, taking the apps result from a
 * ComponentContext or a PendingLoader's owner. Variant 2 calls loadInternal with the tag
 * unchanged, through a WidgetPickerAdapter's host. setState ignores its argument.
 */
package unnamed;

public final class ThemedSessionTask extends SwipeDragCallback {
   public final Object source;
   /** The item the icon is for: a LauncherAppItem (variants 0, 1) or an ActivityInfoWrapper (2, 3). */
   public final Object callback;
   public final String tag;
   public final int variant;

   @Override
   public final Object getState(){
      // The IconPackManager is looked up on every call, so each load uses the current icon pack
      // and themed-icon setting.
      IconPackManager appQuery = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
      switch (this.variant){
         case 0:
            // A source or callback whose type does not fit the variant throws ClassCastException
            // here.
            return PoolHolder2.POOL.loadAsync(appQuery.getAppliedIconPackPkg(false), (LauncherAppItem)this.callback, ((BaseLauncherActivity) ((ComponentContext)this.source)).getWorkspace().getAppsResult(), appQuery.getThemedIcon(false), null, "desk-" + this.tag);
         case 1:
            return PoolHolder2.POOL.loadAsync(appQuery.getAppliedIconPackPkg(false), (LauncherAppItem)this.callback, ((BaseLauncherActivity)((PendingLoader)this.source).owner).getWorkspace().getAppsResult(), appQuery.getThemedIcon(false), null, "retro-" + this.tag);
         case 2:
            return PoolHolder2.POOL.loadInternal(0, null, (ActivityInfoWrapper)this.callback, null, ((BaseLauncherActivity)((WidgetPickerAdapter)this.source).host).getWorkspace().getAppsResult(), appQuery.getThemedIcon(false), null, this.tag);
      }
      // Reached for any other variant (3), which expects a WidgetSourcePanel source.
      return PoolHolder2.POOL.loadInternal(0, null, (ActivityInfoWrapper)this.callback, null, ((BaseLauncherActivity) ((WidgetSourcePanel)this.source).componentContext).getWorkspace().getAppsResult(), appQuery.getThemedIcon(false), null, this.tag);
   }

   @Override
   public final void setState(Object state) {
      // A producer only: the dispatcher hands the icon to its consumer.
   }

   /**
    * Fixes variant 0, so the source must be a ComponentContext and the callback a LauncherAppItem.
    */
   public ThemedSessionTask(LauncherAppItem delegate, ComponentContext launcher, String tag){

      super(0);
      this.variant = 0;
      this.source = launcher;
      this.callback = delegate;
      this.tag = tag;
   }

   /**
    * The caller must pair variant with matching source and callback types, because getState casts
    * by variant without checking.
    */
   public ThemedSessionTask(Object source, Object callback, String suffix, int variant){

      super(0);
      this.variant = variant;
      this.source = source;
      this.callback = callback;
      this.tag = suffix;
   }
}
