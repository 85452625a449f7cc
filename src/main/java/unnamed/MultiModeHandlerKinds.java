// Kinds 7, 8 and 14 of MultiModeHandler (kind 17 is back in it), moved out of it (with the kind-14 constructor): another version's steps whose classes and members this version lacks (a listener removal through a static ListenerRegistry.listeners; an icon-pack change scan through LauncherController/IconPackManager.controller/loader/packs, AppServices.instance, IconPackLoader, PackageTask, IconPackInfo; a package's widget restore through LauncherWidgetManager.resolveWidgetInfo, WidgetBindTask and a WidgetRestoreTask form that class lacks; merged results through MultiRoleHolder2.v); nothing in this version builds these kinds (`grep -rn "new MultiModeHandler(" src`: literal kinds 2, 9, 11, 12, 19, 21, 22, 29, the PageDropTarget/Context form (1/18), the PageContainer form (6) and the StatusCodes form (10); nothing calls the (LauncherWidgetManager, String, ArrayList) kind-14 constructor), so they stay out of the build (left-out.txt).
package unnamed;

final class MultiModeHandlerKinds {
            case 7:
                // The key is the listener name in primary and the observer is secondary.
                ListenerRegistry.listeners.remove((String) this.primary, (ValueObserver) this.secondary);
                return;
            case 8: {
                HashSet current = new HashSet<>(entries);
                Set known;
                // primary holds the packages known before. Two differences follow: known but
                // absent from entries, and present in entries but not known.
                HashSet onlyKnown = new HashSet<>(known = (Set) this.primary);
                onlyKnown.removeAll(current);
                HashSet onlyCurrent = new HashSet<>(current);
                onlyCurrent.removeAll(known);
                IconPackManager manager = (IconPackManager) this.secondary;
                LauncherController controller = (LauncherController) manager.controller;
                IconPackManager prefs = (IconPackManager) ((ServiceRegistry) AppServices.instance.registry).get(IconPackManager.class);
                // The selected pack is the applied one.
                String applied = prefs.getAppliedIconPackPkg(false);
                for (String pkg : (HashSet<String>) onlyCurrent) {
                    prefs.evictCache(pkg);
                    LauncherDatabase.getInstance(true).getClass();
                    IconPackDao dao = (IconPackDao) LauncherDatabase.getRepository(IconPackVersionStore.class).store;
                    AsyncDataStore.runOnMainThread(new IconPackDeleteTask(dao, pkg, 0));
                    // If the cleared package was the applied icon pack, the selection is reset and
                    // the configured default package is applied.
                    if (TextUtils.equals(applied, pkg)) {
                        prefs.appliedIconPackPkg.setValue("");
                        prefs.appliedIconThemeName.setValue("");
                        CachedResourceValue setting = (CachedResourceValue) ((BaseLauncherActivity) controller).getIconConfig().iconPack;
                        Context context = (BaseLauncherActivity) controller;
                        context.getClass();
                        setting.setValue(context.getString(R.string.config_applied_icon_pack_pkg));
                    }
                    IconPackLoader loader = manager.loader;
                    loader.getClass();
                    AsyncDataStore.runOnMainThread(new PackageTask(24, loader, pkg));
                }
                ArrayList stale = new ArrayList<>();
                for (String pkg : (HashSet<String>) onlyKnown) {
                    stale.add((IconPackInfo) manager.packs.get(pkg));
                }
                // A known package missing from manager.packs adds a null entry here.
                manager.loader.refreshPacks(stale, null);
                return;
            }
            case 14: {
                LauncherWidgetManager manager = (LauncherWidgetManager) this.secondary;
                ArrayList widgets = (ArrayList) this.primary;
                // after a reboot, widget states are not trusted yet
                boolean checkStates;
                if (!manager.skipBootCheck) {
                    boolean rebooted;
                    if (manager.bootChecked) {
                        rebooted = manager.rebooted;
                    } else {
                        // Boot time on the wall clock: now minus time since boot. For example,
                        // 1,000,000,000 minus 400,000 gives 999,600,000.
                        long bootEpoch = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                        // A shift of more than 2000 ms from the stored value counts as a reboot.
                        // The stored default of 0 makes the first run count as one.
                        manager.rebooted = Math.abs(bootEpoch
                                - ((Long) CacheStore.getInstance().peek(Long.valueOf(0L), "widget_reconcile_boot_epoch_ms")).longValue())
                                > 2000L;
                        if (manager.rebooted) {
                            CacheStore.getInstance().putAsync(bootEpoch, "widget_reconcile_boot_epoch_ms");
                        }
                        // The result is kept on the manager, so this check runs once per manager
                        // and not once per batch.
                        manager.bootChecked = true;
                        rebooted = manager.rebooted;
                    }
                    checkStates = !rebooted;
                } else {
                    // With skipBootCheck set, states are always checked.
                    checkStates = true;
                }
                HashMap profileProviders = new HashMap<>();
                ArrayList seenIds = new ArrayList<>();
                List<AppWidgetProviderInfo> allProviders = null;
                for (BaseDragView widget : (ArrayList<BaseDragView>) widgets) {
                    LauncherItemEntity metaData = widget.getMetaData();
                    if (metaData == null) {
                        continue;
                    }
                    seenIds.add(Long.valueOf(metaData.id));
                    WidgetInfo widgetInfo = manager.resolveWidgetInfo(metaData, false);
                    String providerName = widgetInfo.providerName;
                    int appWidgetId = widgetInfo.appWidgetId;
                    AppWidgetProviderInfo appWidgetInfo;
                    // Ids of 0 or below are never looked up, and a lookup that throws counts as no
                    // info.
                    if (appWidgetId > 0) {
                        try {
                            appWidgetInfo = manager.appWidgetManager.getAppWidgetInfo(appWidgetId);
                        } catch (RuntimeException e) {
                            appWidgetInfo = null;
                        }
                    } else {
                        appWidgetInfo = null;
                    }
                    ComponentName provider;
                    boolean providerMatches = appWidgetInfo != null && (provider = appWidgetInfo.provider) != null
                            && TextUtils.equals(provider.getPackageName(), LauncherWidgetManager.packageOf(providerName));
                    long userSerial = widgetInfo.userSerial;
                    UserHandle user = null;
                    try {
                        user = UserCacheHolder.INSTANCE.getUserHandle(userSerial);
                    } catch (RuntimeException e) {
                    }
                    List<AppWidgetProviderInfo> providers;
                    if (user == null) {
                        // Widgets with no resolvable user share one list of all providers, fetched
                        // at most once per batch.
                        if (allProviders == null) {
                            try {
                                allProviders = manager.appWidgetManager.getInstalledProviders();
                                if (allProviders == null) {
                                    allProviders = Collections.emptyList();
                                }
                            } catch (RuntimeException e) {
                                allProviders = Collections.emptyList();
                            }
                        }
                        providers = allProviders;
                    } else {
                        // Provider lists are cached per user serial for this batch. A failed query
                        // is cached as an empty list.
                        providers = (List) profileProviders.get(userSerial);
                        if (providers == null) {
                            try {
                                providers = manager.appWidgetManager.getInstalledProvidersForProfile(user);
                                if (providers == null) {
                                    providers = Collections.emptyList();
                                }
                            } catch (RuntimeException e) {
                                providers = Collections.emptyList();
                            }
                            profileProviders.put(userSerial, providers);
                        }
                    }
                    // An empty provider list never marks the provider missing, so a failed query
                    // cannot push a widget into restore.
                    boolean providerMissing = !providers.isEmpty()
                            && LauncherWidgetManager.findProviderInfo(providers, ComponentName.unflattenFromString(providerName), widgetInfo.providerLabel) == null;
                    String state = widgetInfo.state;
                    boolean hasInfo = appWidgetInfo != null;
                    int validId = Math.max(0, appWidgetId);
                    // 3: bound widget, 2: needs restore, 1 and 4: refresh state only
                    int action;
                    // Bind only when the id is valid, the system knows it and its provider package
                    // matches the stored one.
                    if (validId > 0 && hasInfo && providerMatches) {
                        action = 3;
                    } else if ((validId <= 0 || !hasInfo || providerMatches) && !"live".equals(state)) {
                        // "profile_locked", or unchecked states after a reboot, only get their
                        // state refreshed.
                        if (!"profile_locked".equals(state) && checkStates) {
                            if (!"id_invalid".equals(state) && !"missing_provider".equals(state)) {
                                if (!"restore_pending".equals(state) && !"restore_failed".equals(state)
                                        && !"error".equals(state)) {
                                    action = 4;
                                } else {
                                    action = 2;
                                }
                            } else if (!providerMissing) {
                                action = 1;
                            } else {
                                action = 2;
                            }
                        } else {
                            action = 1;
                        }
                    } else {
                        action = 4;
                    }
                    if (action != 1 && action != 2 && action != 3 && action != 4) {
                        throw null;
                    }
                    // Binding happens for any item type. Restore and state refresh happen only for
                    // itemType 20000.
                    if (action == 3) {
                        ThreadUtils.runOnMainThread(new WidgetBindTask(manager, widget, appWidgetId, widgetInfo, 8));
                    } else if (metaData.itemType == 20000) {
                        if (action == 2) {
                            ThreadUtils.runOnMainThread(new WidgetRestoreTask(manager, metaData, widgetInfo, widget));
                        } else {
                            ThreadUtils.runOnMainThread(new BackgroundTask4(widget, widgetInfo, false, 16));
                        }
                    }
                }
                if (entries != null) {
                    for (LauncherItemEntity item : (List<LauncherItemEntity>) entries) {
                        // Entries with no matching widget view still get their widget info
                        // resolved.
                        if (item != null && !seenIds.contains(item.id)) {
                            manager.resolveWidgetInfo(item, false);
                        }
                    }
                }
                return;
            }
    public MultiModeHandler(LauncherWidgetManager launcherWidgetManager, String str, ArrayList arrayList) {
        this.kind = 14;
        this.secondary = launcherWidgetManager;
        this.primary = arrayList;
    }

}
