// LauncherThemeFactory.fadeInDrawable(Object, ImageTarget), moved out of it: a Glide cross-fade transition copy (reads target.imageView, which the tree's ImageTarget interface, a Glide Target copy, lacks); nothing calls it (`grep -rn DrawableTransition src` -> only LauncherThemeFactory's class line: no one takes a DrawableTransition), so it stays out of the build (left-out.txt). LauncherThemeFactory loses DrawableTransition from its implements list; its class line was: public final class LauncherThemeFactory implements ValueCallback, ActivityPopupFactory, ThemePackageBuilder, ThemeProvider, DispatcherFactory, StreamOpener, DrawableTransition, MediaSourceInitializer, ItemPredicate, SectionTitleViewFactory, SharedResource, Provider3, RequestManagerFactory, MacProvider, BannerAdEventCallback, AssetLoaderFactory, ProxySelectorProvider, LauncherHooks, RestoreErrorReporter {
package unnamed;

final class LauncherThemeFactoryFadeCopy {

    @Override
    public boolean fadeInDrawable(Object obj, ImageTarget target) {
        Drawable dynamicColoredView = (Drawable) obj;
        ImageView view = target.imageView;
        Drawable drawable = view.getDrawable();
        // TransitionDrawable needs two layers, so an empty view fades from a transparent color
        // instead.
        if (drawable == null) {
            drawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable, dynamicColoredView});
        // With cross-fade off, the old layer stays fully drawn while the new one fades in over it
        // for 777 ms.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(777);
        view.setImageDrawable(transitionDrawable);
        return true;
    }
}
