// Kind 13 of SwitchDelegate, moved out of it (its onListLoaded branch): another version's per-app label/icon-colour reload over a ColorQuantizer facade (LabelLoader, IconColorLoader, AppComponents2.loadIcon(String, UserHandle): none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchDelegateKind13 {
            case 13:
                ColorQuantizer colorQuantizer = (ColorQuantizer) this.target;
                var facade = (AppLibraryAdapter2) colorQuantizer.fifth;
                var appsExcludeByUsers = (ArrayList<LauncherActivityInfo>) colorQuantizer.first;
                var adsExcludeByUsers = (ArrayList<LauncherActivityInfo>) colorQuantizer.second;

                if (debug.DebugConfig.DEBUG) {
                    if (!appsExcludeByUsers.isEmpty() || !list.isEmpty() || !adsExcludeByUsers.isEmpty()) {
                        for (LauncherActivityInfo app : appsExcludeByUsers) {
                        }

                        for (AdItem ad : (List<AdItem>) list) {
                        }

                        for (LauncherActivityInfo systemApp : adsExcludeByUsers) {
                        }
                    }
                }

                // Each distinct package and user pair gets one label load on a worker thread.
                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, list)) {
                    AppComponents2 labelOwner = (AppComponents2) facade.secondary;
                    String packageName = (String) ft.first;
                    UserHandle user = (UserHandle) ft.second;
                    LabelLoader labelLoader = new LabelLoader(labelOwner, packageName, user, false);
                    LabelLoadCallback labelCallback = new LabelLoadCallback(labelOwner, false);
                    ThreadUtils.runInBackground(new ChainedTask(8, labelLoader, labelCallback));
                }

                // Apps in palette get only an icon load.
                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, appsExcludeByUsers)) {
                    ((AppComponents2) facade.secondary).loadIcon((String) ft.first, (UserHandle) ft.second);
                }

                // Apps in histogram get an icon colour load on a worker thread.
                for (Pair3 ft : (HashSet<Pair3>) AppLibraryAdapter2.collectPackageUsers(facade, adsExcludeByUsers)) {
                    AppComponents2 iconOwner = (AppComponents2) facade.secondary;
                    String packageName = (String) ft.first;
                    UserHandle user = (UserHandle) ft.second;
                    IconColorLoader iconColorLoader = new IconColorLoader(iconOwner, packageName, user);
                    iconColorLoader.owner = iconOwner;
                    IconColorCallback iconColorCallback = new IconColorCallback(iconOwner, 1);
                    ThreadUtils.runInBackground(new ChainedTask(8, iconColorLoader, iconColorCallback));
                }
                break;
}
