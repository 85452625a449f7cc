package unnamed;

public final class MultiCallback implements ListenerHost, SlotCallback {

    public final Object target;

    public final int kind;

    public final Object callback;

    public final int value;

    public MultiCallback(LauncherLayout launcherLayout, int i, int i2, Runnable runnable) {
        this.target = launcherLayout;
        this.kind = i;
        this.value = i2;
        this.callback = runnable;
    }

    public MultiCallback(Object obj, int i, Object callback, int value) {
        this.target = obj;
        this.kind = i;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onLayoutChanged(DataEvent layout) {
        LauncherLayout launcherLayout = (LauncherLayout) this.target;
        Runnable runnable = (Runnable) this.callback;
        if (!launcherLayout.destroyed4) {
            int i = launcherLayout.requestId;
            int i2 = this.kind;
            if (i2 == i && layout.kind == 1) {
                launcherLayout.getContentLoader().cache.keySet().retainAll(layout.items.keySet());
                launcherLayout.homeView.setLayout(layout);
                launcherLayout.startVersion = this.value;
                launcherLayout.loadIcons();
            }
        }
        LauncherLayout.runSafely(runnable);
    }

    public void onProgress(int i) {
        CollapsingHeaderController collapsingHeaderController = (CollapsingHeaderController) this.target;
        PreviewView previewView = (PreviewView) this.callback;
        if (collapsingHeaderController.isCurrent(this.kind, previewView)
                && !collapsingHeaderController.applyingScale) {
            int page = previewView.getPage();
            if (!collapsingHeaderController.reduced) {
                int i3 = this.value;
                if (page >= i3) {
                    if (page >= i3 && i3 > 0) {
                        float offset = (float) i / (float) i3;
                        collapsingHeaderController.applyProgress(
                            CollapsingHeaderController.clamp01(offset));
                    } else {
                        collapsingHeaderController.applyProgress(0.0f);
                    }
                    collapsingHeaderController.setGlobalProgress(collapsingHeaderController.progress);
                    DeferredTask5 debouncer = collapsingHeaderController.pendingTimer;
                    if (debouncer != null && !debouncer.flag) {
                        debouncer.postDelayedCheck();
                    }
                }
            }
        }
    }

    @Override
    public void onCorroboration(boolean terminal) {
        SkinManager manager = (SkinManager) this.target;
        String loadId = (String) this.callback;
        int identity = this.kind;

        if (!manager.isActive(identity)) return;

        if (!terminal) {
            manager.recordEvent(identity,
                ConcatHelpers.concatTwo("terminal_pending_corroboration:", loadId),
                false,
                true);
            return;
        }

        String state = manager.getGeneration(identity);
        if (!manager.holder.verifyAndStore(this.value, state, loadId)) {
            manager.recordEvent(identity, "terminal_generation_changed", false, true);
            return;
        }
        SkinManager.clearGeneration(this.value, "");
        manager.commit();
        manager.recordEvent(identity, loadId, false, false);
    }
}
