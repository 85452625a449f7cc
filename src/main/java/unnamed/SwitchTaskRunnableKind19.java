// Kind 19 of SwitchTaskRunnable.run, moved out of it: another version's first-run app organizing (holo: HoloGridController data/holder, SharedState(5) handed to an AppVersionController(SharedState, ...) form that class lacks); this version's copy of the same step is DispatchRunnable4's organizing case (GridLayoutResult 7 into ExpandableDialogController). `grep -rn "new SwitchTaskRunnable(" src` (.java/.kt) -> kinds 3, 5, 9 (moved-out copy), 10, 11, 12, 13, 20, 22, 23, 24, 25: nothing builds kind 19, so it stays out of the build (left-out.txt).
package unnamed;


final class SwitchTaskRunnableKind19 {
            case 19: {
                final HoloGridController target3 = (HoloGridController) ((BackgroundTask) this.payload).target;
                final List list = (List) target3.data;
                final BackgroundTask backgroundTask2 = (BackgroundTask) target3.holder;
                final ClassicSettings classicSettings = (ClassicSettings) ((ServiceContainer) AppComponents.components.serviceContainer).getService(ClassicSettings.class);
                final int iconGridSize = classicSettings.getRows();
                final int labelGridSize = classicSettings.getColumns();
                final String[] stringArray = DnaLauncherApp.instance.getResources().getStringArray(R.array.hot_apps);
                final HashSet<String>  set = new HashSet<>(Arrays.asList(stringArray));
                final String[] stringArray2 = DnaLauncherApp.instance.getResources().getStringArray(R.array.essential_app_keywords);
                final HashSet<Integer>  set2 = new HashSet<>();
                final Iterator iterator = list.iterator();
                final ArrayList<LauncherActivityInfo>  list3 = new ArrayList<>();
                List list2 = list3;
                final ArrayList<LauncherActivityInfo>  list4 = new ArrayList<>();
                final SparseArray keepAliveHolder = new SparseArray<LauncherActivityInfo>();
                final ArrayList<LauncherActivityInfo>  list5 = new ArrayList<>();
                final ArrayList<LauncherActivityInfo>  list6 = new ArrayList<>();
                final ArrayList<LauncherActivityInfo>  list7 = new ArrayList<>();
                // Home apps are grouped apart only in release builds that have the resource flag
                // set.
                final boolean b3 = DnaLauncherApp.instance.isRelease() && DnaLauncherApp.instance.getResources().getBoolean(R.bool.is_create_launchers_folder);
                // Every app goes to exactly one bucket: list7 for home apps, list5 for hot apps,
                // keepAliveHolder for essential keywords, list3 for system apps, or list6 for the
                // rest.
                while (true) {
                    if (!iterator.hasNext()) {
                        // Essential apps come first, ordered by keyword index rather than by the
                        // order they were found.
                        for (int j = 0; j < stringArray2.length; ++j) {
                            final LauncherActivityInfo o2 = (LauncherActivityInfo) keepAliveHolder.get(j);
                            if (o2 != null) {
                                list4.add(o2);
                            }
                        }
                        // System apps fill the remaining slots up to iconGridSize. For example, a
                        // grid size of 5 with 2 essential apps takes 3 system apps, and the rest
                        // stay in list2.
                        final int n2 = iconGridSize - keepAliveHolder.size();
                        if (n2 > 0) {
                            if (list3.size() > n2) {
                                list4.addAll(list3.subList(0, n2));
                                list2 = list3.subList(n2, list3.size());
                            } else {
                                // When all system apps fit, list3 is cleared. list2 is that same
                                // list, so holder ends up empty.
                                list4.addAll(list2);
                                list3.clear();
                            }
                        }
                        final SharedState sharedState = new SharedState(5, false);
                        sharedState.primary = list4;
                        sharedState.secondary = list5;
                        sharedState.holder = list2;
                        sharedState.store = list6;
                        // A count mismatch is only logged, and organizing carries on.
                        if (list4.size() + list5.size() + list2.size() + list6.size() + list7.size() != list.size()) {
                            ViewHelper.logEvent("STEP", "InitializerUtils.initOrganizingApp err", false);
                        }
                        final HomeMetadataRepository fingerprintPolicy = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                        fingerprintPolicy.dispatch(ItemFactory.createRootItem(), new AppVersionController(sharedState, backgroundTask2, fingerprintPolicy, iconGridSize, labelGridSize));
                        return;
                    }
                    final LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo) iterator.next();
                    final String packageName = launcherActivityInfo.getComponentName().getPackageName();
                    if (b3) {
                        final Context instance = DnaLauncherApp.instance;
                        // The set of home-activity packages is built on first use and cached in
                        // AppUtils.packageSet.
                        if (AppUtils.packageSet == null) {
                            AppUtils.packageSet = (java.util.Set) instance.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"), 0).stream().map(new ListFactory(1)).collect(Collectors.toSet());
                        }
                        if (AppUtils.packageSet.contains(launcherActivityInfo.getComponentName().getPackageName())) {
                            list7.add(launcherActivityInfo);
                            continue;
                        }
                    }
                    // At most iconGridSize*2-1 hot apps are taken, e.g. 9 for a grid size of 5.
                    // Removing the package stops another activity of the same package from
                    // matching again.
                    if (list5.size() < iconGridSize * 2 - 1 && set.contains(packageName)) {
                        list5.add(launcherActivityInfo);
                        set.remove(packageName);
                    } else {
                        // Each keyword index is used once through set2, so a keyword takes only
                        // the first matching app, and at most iconGridSize apps are taken.
                        if (keepAliveHolder.size() < iconGridSize) {
                            String matchedKeyword = null;
                            for (int i = 0; i < stringArray2.length; ++i) {
                                if (!set2.contains(i)) {
                                    final String s = stringArray2[i];
                                    if (packageName.contains(s)) {
                                        keepAliveHolder.append(i, launcherActivityInfo);
                                        set2.add(i);
                                        matchedKeyword = s;
                                        break;
                                    }
                                }
                            }
                            // An app matched by an essential keyword is kept only there.
                            if (matchedKeyword != null) {
                                continue;
                            }
                        }
                        if (AppUtils.isSystemActivity(launcherActivityInfo)) {
                            list3.add(launcherActivityInfo);
                        } else {
                            list6.add(launcherActivityInfo);
                        }
                    }
                }
            }
}
