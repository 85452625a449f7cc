package unnamed;

import android.view.View;

/**
 * Clicks on ViewController2's cloud category card: kind 0 (the card) asks for cloud category
 * consent and reloads once it changes; kind 1 (its close corner) dismisses the card for good.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final ViewController2 controller;
    public final int kind;

    public EntryClickListener(ViewController2 controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewController2 controller = this.controller;
        if (kind == 0) {
            StateListener2 listener = new StateListener2() {
                @Override
                public void onStateChanged(boolean enabled) {
                    controller.reset("cloudConsent");
                }
            };
            TaskRunner.post(new TaskRunnable11(CategoryResumeTracker.INSTANCE, view.getContext(), listener, 15));
            return;
        }
        CacheStore.getInstance().putAsync(Boolean.TRUE, "cloud_category_library_entry_dismissed");
        controller.setEntryVisible(false);
    }
}
