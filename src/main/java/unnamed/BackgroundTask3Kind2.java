// Kind 2 of BackgroundTask3, moved out of it: EditCustomizePage's icon-pack option icon load (hands the icon to TaskRunnable10 kind 9, moved out with it); only EditCustomizePage (left out whole: nothing in this version's start opens it) builds `new BackgroundTask3(this, str6, i, new WeakReference(imageView), 2)` (`grep -rn "new BackgroundTask3(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
final class BackgroundTask3Kind2 {
            case 2: {
                Drawable image = null;
                try {
                    List<LauncherActivityInfo> launcherActivities = AppUtils.getLauncherActivities((String) this.subject, null, true);
                    if (launcherActivities != null && !launcherActivities.isEmpty()) {
                        LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) launcherActivities.get(0);
                        if (launcherActivityInfo != null) {
                            image = launcherActivityInfo.getBadgedIcon(AppUtils5.getDensityDpi());
                        }
                    }
                } catch (Exception e3) {
                }
                if (image != null) {
                    ThreadUtils.runOnMainThread(new TaskRunnable10(9, this, image));
                    return;
                }
                return;
            }
}
