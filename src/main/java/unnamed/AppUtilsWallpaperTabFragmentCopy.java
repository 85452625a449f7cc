// A constructor of AppUtils, moved out of it with the other version's wallpaper tab screen that names it: AppUtils(WallpaperTabFragment) (kind 0); WallpaperTabFragment is an unbuilt second copy of BuiltinWallpaperFragment and nothing calls this constructor (`grep -rn "new AppUtils(" src`: kinds 17, 23, 25, 28 only), so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtilsWallpaperTabFragmentCopy {
    public AppUtils(WallpaperTabFragment wallpaperTabFragment) {
        this.kind = 0;
    }

}
