/*
 * Handles clicks in the edit-mode layout, with the int mode choosing the action. Mode 0 closes
 * edit mode, 1 animates the blurred reveal panel under the anchor label, 2 resets the edit
 * controller and dispatches a window change, 3 shows a notice or opens settings, 4 toggles page
 * management and 5 opens the wallpaper chooser; any other mode opens settings. Every branch
 * reaches the launcher by casting owner.host to WindowHost and BaseLauncherActivity, and from
 * there the workspace's edit controller. All branches except 1 start with setBlurShown(true).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

public final class DnaClickListener implements View.OnClickListener {
    public final int $switch;
    public final EditModeLayout owner;

    public DnaClickListener(EditModeLayout owner, int mode) {
        $switch = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch ($switch) {
            case 0:
                WindowHost windowHost = (WindowHost) owner.host;
                owner.setBlurShown(true);
                // While edit is active, a PageHost container that is currently editing first tries
                // exitPageManagementTo(-1, true). Only when that returns true does the click stop
                // there; in every other case edit mode closes.
                if (owner.editActive) {
                    HomeContainerView pageContainer = ((BaseLauncherActivity) windowHost).workspace.pageContainer;
                    if (pageContainer instanceof PageHost) {
                        ClassicPageHost holderAdapter1 = (ClassicPageHost) (PageHost) pageContainer;
                        if (holderAdapter1.isEditing() && holderAdapter1.exitPageManagementTo(-1, true)) {
                            return;
                        }
                    }
                }
                ((EditController) ((BaseLauncherActivity) windowHost).workspace.editHolder.controllerHolder.controller).close();
                return;
            case 1:
                // No reveal happens when the page container holds exactly two items or edit is
                // active. If blurTouchable is already set, the click only calls setBlurShown(true)
                // instead of animating again.
                if (((BaseLauncherActivity) ((WindowHost) owner.host)).workspace.pageContainer.getItemCount() == 2 || owner.editActive) {
                    return;
                }
                if (owner.blurTouchable) {
                    owner.setBlurShown(true);
                    return;
                }
                // The flag is set before the animation starts, so a second click during the reveal
                // takes the early branch above. The cancel and setListener(null) calls that follow
                // stop a running animation and its end callback from acting on the panel while it
                // is being repositioned.
                owner.blurTouchable = true;
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).animate().cancel();
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).animate().setListener(null);
                int[] anchorLocation = new int[2];
                int[] labelLocation = new int[2];
                ((View) owner.editViews.anchorView).getLocationOnScreen(anchorLocation);
                ((TextView) owner.editViews.anchorLabel).getLocationOnScreen(labelLocation);
                // Positions are measured relative to the anchor view. For example, with the anchor
                // at screen (100, 400) and the label at (130, 420) with a height of 40, offsetX is
                // 30 and labelBottom is 60; hiddenOffsetY then adds 8dp below the label.
                int offsetX = labelLocation[0] - anchorLocation[0];
                int labelBottom = (labelLocation[1] - anchorLocation[1]) + ((TextView) owner.editViews.anchorLabel).getHeight();
                owner.hiddenOffsetY = labelBottom + LauncherUtils.dpToPxInt(8.0f);
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).setX(offsetX);
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).setTranslationY(owner.hiddenOffsetY - LauncherUtils.dpToPxInt(6.0f));
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).setVisibility(0);
                owner.applyBlurStyle();
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).setClickable(true);
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).setAlpha(0.0f);
                // The panel starts 6dp above hiddenOffsetY at alpha 0 and slides down to
                // hiddenOffsetY while fading in over 180 ms. The blur helper's alpha is raised
                // only when its blur is ready.
                FrameLayoutOnBlur frameLayoutOnBlur = (FrameLayoutOnBlur) owner.editViews.revealPanel;
                if (frameLayoutOnBlur.isBlurReady()) {
                    frameLayoutOnBlur.blurHelper.setAlpha(1.0f);
                }
                ((FrameLayoutOnBlur) owner.editViews.revealPanel).animate().alpha(1.0f).translationY(owner.hiddenOffsetY).setDuration(180L).setInterpolator(InterpolatorCache.getPathInterpolator(2.0f)).setListener(new FadeAnimatorListener(owner, 1)).start();
                return;
            case 2:
                owner.setBlurShown(true);
                BaseLauncherActivity launcherActivityBase = (BaseLauncherActivity) ((WindowHost) owner.host);
                ((EditController) launcherActivityBase.workspace.editHolder.controllerHolder.controller).reset();
                ((LocalWindowManager) launcherActivityBase.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(8, 6, 1, null));
                return;
            case 3:
                WindowHost windowHost2 = (WindowHost) owner.host;
                owner.setBlurShown(true);
                // An empty page container takes the notice path, which ends by closing edit mode;
                // otherwise settings open.
                if (((BaseLauncherActivity) ((WindowHost) owner.host)).workspace.pageContainer.getItemCount() == 0) {
                    BaseActivity baseActivity = (BaseActivity) windowHost2;
                    baseActivity.getClass();
                    NativeAdGate nativeAdGate = IconLabelUtils.nativeAdConfig;
                    if (nativeAdGate != null) {
                        AdStateHolder wrapper = nativeAdGate.wrapper;
                        long now = NativeAdGate.currentTime();
                        boolean shouldShow;
                        // Synchronizing on the holder keeps the gate's read and advance of the
                        // stored timestamp from interleaving with other code locked on the same
                        // holder.
                        synchronized (wrapper) {
                            // A negative clock value is clamped to 0 before it reaches the gate.
                            long timestamp = Math.max(0L, now);
                            KeyValueStore store = wrapper.store;
                            shouldShow = new TimestampGate(store, "dna_edit_customize_native_last_shown", timestamp).tryAdvance();
                        }
                        // The shown event is tracked only when the gate lets this timestamp
                        // through. The notice below is dispatched either way.
                        if (shouldShow) {
                            DefaultHolder.DEFAULT.trackAdShown(baseActivity, AdCategory.EDIT_CUSTOMIZE);
                        }
                    }
                    NoticeViewConfig noticeViewConfig = new NoticeViewConfig(2, null, 0, 1000, 24, 81, 18, 18, 18, 18, 14);
                    ((LocalWindowManager) ((BaseLauncherActivity) windowHost2).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 10002, 1, new OverlayEvent(0, noticeViewConfig)));
                    ((EditController) ((BaseLauncherActivity) ((WindowHost) owner.host)).workspace.editHolder.controllerHolder.controller).close();
                    return;
                }
                owner.setBlurShown(true);
                BaseLauncherActivity launcherActivityBase2 = (BaseLauncherActivity) ((WindowHost) owner.host);
                ((LauncherSettingsController) launcherActivityBase2.getLauncherModel().settingsController).openSettings(null);
                ((EditController) launcherActivityBase2.workspace.editHolder.controllerHolder.controller).close();
                return;
            case 4:
                owner.setBlurShown(true);
                HomeContainerView pageContainer2 = ((BaseLauncherActivity) ((WindowHost) owner.host)).workspace.pageContainer;
                // A container that is not a PageHost, or a toggle that returns false, produces the
                // unavailable message instead.
                if (!(pageContainer2 instanceof PageHost) || !((ClassicPageHost) (PageHost) pageContainer2).togglePageManagement()) {
                    ApkSigningBlockVerifier.dispatchIntEvent(R.string.edit_mode_page_management_unavailable);
                    return;
                }
                return;
            case 5:
                owner.setBlurShown(true);
                Context context = (Context) owner.context;
                // The SET_WALLPAPER intent is wrapped in a chooser so the user picks the app; edit
                // mode closes after the launch attempt.
                Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
                Intent intent2 = new Intent("android.intent.action.CHOOSER");
                intent2.putExtra("android.intent.extra.INTENT", intent);
                ColorUtils.startActivitySafely(context, intent2, null);
                ((EditController) ((BaseLauncherActivity) ((WindowHost) owner.host)).workspace.editHolder.controllerHolder.controller).close();
                return;
            default:
                // Same settings path as mode 3 takes when the container is not empty.
                owner.setBlurShown(true);
                BaseLauncherActivity launcherActivityBase3 = (BaseLauncherActivity) ((WindowHost) owner.host);
                ((LauncherSettingsController) launcherActivityBase3.getLauncherModel().settingsController).openSettings(null);
                ((EditController) launcherActivityBase3.workspace.editHolder.controllerHolder.controller).close();
                return;
        }
    }
}
