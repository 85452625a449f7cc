// Kind 14 of MultiModeHandler (kinds 7, 8 and 17 are back in it), moved out of it (with the kind-14 constructor): a package's widget check over BaseDragView widgets through LauncherWidgetManager.resolveWidgetInfo (WidgetInfo), WidgetBindTask and a WidgetRestoreTask (manager, item, info, widget) form, which this version lacks (its twin is TaggedHolder2 22 over WidgetRestorePlaceholder and WidgetState); nothing calls the (LauncherWidgetManager, String, ArrayList) kind-14 constructor, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiModeHandlerKinds {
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
