// Kind 28 of DispatchRunnable3, moved out of it: another version's preset-apply result step (reads HostHolder.presenter, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DispatchRunnable3Kind28 {
            case 28: {
                ToastRequest msgData = (ToastRequest) payload;
                ValuePresenter preset = (ValuePresenter) ((HostHolder) target).presenter;
                // Nothing happens once the presenter is destroyed or detached.
                if (!preset.destroyed && !ValuePresenter.isDetached(preset)) {
                    preset.setLoading(false);
                    ToastUtil.show(msgData.messageRes);
                    if (msgData.finishOnDone) {
                        // After a finishing result the user goes home, or sees the target page
                        // inside LauncherSettings; any other host activity is finished.
                        if (preset.finishOnBack) {
                            LauncherSettings.returnHome(preset.getHostContext());
                        } else {
                            int target_p = preset.targetPage;
                            SettingsController2 presetMgr = null;
                            Context ctx = preset.getHostContext();
                            if (ctx instanceof LauncherSettings) {
                                LauncherSettings ls = (LauncherSettings) ctx;
                                presetMgr = ls.controller;
                            } else {
                                Context ctx2 = preset.getHostContext();
                                if (ctx2 instanceof Activity) {
                                    ((Activity) ctx2).finish();
                                }
                            }
                            if (presetMgr != null) {
                                presetMgr.openPage(target_p);
                            }
                        }
                    }
                }
                break;
            }
}
