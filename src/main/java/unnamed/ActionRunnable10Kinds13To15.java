// Kinds 13, 14 and 15 of ActionRunnable10 (their run cases), moved out of it: the wallpaper recovery's result steps on a WallpaperRecoveryState / WallpaperRecoveryView (13: a theme-request result, 14: the "continue" reset answered by ResultTask kind 9, 15: the re-apply answered by TaskRunnable7 kind 16); nothing builds kind 13, kinds 14 and 15 were built only by ResultTask kind 9 and TaskRunnable7 kind 16 (moved out: ResultTaskKind9, TaskRunnable7Kind16), and nothing in this version constructs a WallpaperRecoveryState, WallpaperRecoveryView or LoadRequestState (`grep -rn "new ActionRunnable10(" src --include=*.java --include=*.kt`), so they stay out of the build (left-out.txt).
package unnamed;

final class ActionRunnable10Kinds13To15 {
    // In run():
            case 13: {
                final TaskRunnable7 task2 = (TaskRunnable7) payload;
                final int expectedId = task2.count;
                final WallpaperRecoveryState wallpaperRecoveryState = (WallpaperRecoveryState) task2.target;
                boolean current;
                // The task is current only if both the request id and the request object identity
                // match the latest ones.
                if (expectedId == wallpaperRecoveryState.requestId && wallpaperRecoveryState.lastRequest == (ThemeRequest) task2.payload) {
                    current = true;
                }
                else {
                    current = false;
                }
                if (current && wallpaperRecoveryState.enabled && wallpaperRecoveryState.controller.isReady()) {
                    ((WallpaperRecoveryState) ((TaskRunnable7) payload).target).pending = false;
                    // A failed result, or a success with no snapshot, clears the flag and resets
                    // the state before the controller refreshes.
                    if (!value || ((ThemeRequest) ((TaskRunnable7) payload).payload).snapshot == null) {
                        ((WallpaperRecoveryState) ((TaskRunnable7) payload).target).flag = false;
                        ((WallpaperRecoveryState) ((TaskRunnable7) payload).target).reset();
                    }
                    ((WallpaperRecoveryState) ((TaskRunnable7) payload).target).controller.refresh();
                }
                else {
                    ((ThemeRequest) ((TaskRunnable7) payload).payload).cancel();
                    if (current) {
                        ((WallpaperRecoveryState) ((TaskRunnable7) payload).target).pending = false;
                    }
                }
                return;
            }
            case 14: {
                final ResultTask task3 = (ResultTask) payload;
                final WallpaperRecoveryState wallpaperRecoveryState2 = (WallpaperRecoveryState) task3.extra;
                final int firstArg = task3.firstArg;
                final WallpaperRecoveryView wallpaperRecoveryView = (WallpaperRecoveryView) task3.payload;
                if (wallpaperRecoveryState2.matches(firstArg, wallpaperRecoveryView)) {
                    if (value && WallpaperStateUtils.isSurfaceEffectReleased()) {
                        final int secondArg = task3.secondArg;
                        // The mode is rewritten only when the stored mode is nonzero after
                        // sanitizing. A secondArg of 1 gives mode 1, and any other value gives 0.
                        if (ProviderUtils.sanitizeMode(wallpaperRecoveryState2.mode) != 0) {
                            final int mode = secondArg == 1 ? 1 : 0;
                            MiscUtils.updateSetting(mode);
                            wallpaperRecoveryState2.mode = mode;
                        }
                        wallpaperRecoveryState2.flag = false;
                        final BusyIndicator busyIndicator = wallpaperRecoveryView.busyIndicator;
                        if (busyIndicator != null) {
                            busyIndicator.setRunning(false);
                            busyIndicator.dismiss();
                        }
                        // reset() runs before restore() on both success paths.
                        wallpaperRecoveryState2.reset();
                        wallpaperRecoveryState2.restore();
                    }
                    else {
                        // On failure the view goes back to recovery mode with an action-failed
                        // message. A missing title or message view is skipped.
                        wallpaperRecoveryView.inProgress = false;
                        wallpaperRecoveryView.setRecoveryMode(true);
                        if (wallpaperRecoveryView.titleView != null) {
                            wallpaperRecoveryView.titleView.setText(R.string.wallpaper_source_recovery_restore_title);
                        }
                        if (wallpaperRecoveryView.messageView != null) {
                            wallpaperRecoveryView.messageView.setText(R.string.wallpaper_source_recovery_action_failed);
                            wallpaperRecoveryView.messageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 15: {
                final TaskRunnable7 taskRunnable7 = (TaskRunnable7) payload;
                final WallpaperRecoveryState target2 = (WallpaperRecoveryState) taskRunnable7.target;
                final int count = taskRunnable7.count;
                final WallpaperRecoveryView wallpaperRecoveryView2 = (WallpaperRecoveryView) taskRunnable7.extra;
                // Also requires that the request object is still the latest, so a result from a
                // superseded request is dropped.
                if (target2.matches(count, wallpaperRecoveryView2) && target2.lastRequest == (ThemeRequest) taskRunnable7.payload) {
                    if (value) {
                        target2.flag = false;
                        final BusyIndicator busyIndicator2 = wallpaperRecoveryView2.busyIndicator;
                        if (busyIndicator2 != null) {
                            busyIndicator2.setRunning(false);
                            busyIndicator2.dismiss();
                        }
                        target2.reset();
                        target2.restore();
                    }
                    else {
                        wallpaperRecoveryView2.inProgress = false;
                        wallpaperRecoveryView2.setRecoveryMode(true);
                        if (wallpaperRecoveryView2.titleView != null) {
                            wallpaperRecoveryView2.titleView.setText(R.string.wallpaper_source_recovery_restore_title);
                        }
                        if (wallpaperRecoveryView2.messageView != null) {
                            // Same failure UI as action 14, but with the restore-failed message.
                            wallpaperRecoveryView2.messageView.setText(R.string.wallpaper_source_recovery_restore_failed);
                            wallpaperRecoveryView2.messageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
}
