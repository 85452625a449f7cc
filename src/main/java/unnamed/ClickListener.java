package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.system.blur.container.FrameLayoutOnBlur;

/**
 * A click listener built with a kind and what it acts on:
 * <ul>
 * <li>(overlay, 0 to 6): the edit-mode overlay's buttons - 0 done (closes the edit window), 1 the
 * widget-centre button (shows or hides the action menu), 2 add widget (opens the widget source
 * window), 3 customize and 6 launcher settings (open the settings, ending edit mode), 5 change
 * wallpaper (the system wallpaper chooser, ending edit mode), 4 page management (the classic home's).</li>
 * <li>7: an output line of the terminal whose click action runs.</li>
 * <li>8: the CLI window panel's scrim, which closes the panel.</li>
 * <li>10, 12: action-centre tiles: the tile's item (summary or quick-action key) goes to its ClickHandler.</li>
 * <li>19: a first-run switch row, which flips its switch.</li>
 * <li>27: a bottom sheet's scrim, which dismisses the sheet.</li>
 * </ul>
 */
public class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /** For subclasses that are click listeners of their own. */
    protected ClickListener() {
        this.kind = -1;
        this.target = null;
        this.extra = null;
    }

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
    }

    public ClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ClickListener(EditModeOverlay overlay, int kind) {
        this.kind = kind;
        this.target = overlay;
        this.extra = null;
    }

    @Override
    public void onClick(View view) {
        if (this.target instanceof EditModeOverlay) {
            onEditAction((EditModeOverlay) this.target, view);
            return;
        }
        switch (this.kind) {
            case 7:
                ((OutputLine) this.target).clickAction.run();
                return;
            case 8:
                ((CliWindowPanel) this.target).setSide("none", true);
                return;
            case 10:
            case 12:
                ((ClickHandler) this.target).onItem(this.extra);
                return;
            case 19:
                ((CompoundButton) this.target).toggle();
                return;
            case 27:
                ((BottomSheet) this.target).animateDismiss();
                return;
            default:
                return;
        }
    }

    private void onEditAction(EditModeOverlay overlay, View view) {
        BaseLauncherActivity activity = (BaseLauncherActivity) overlay.componentContext;
        LocalWindowManager windows = (LocalWindowManager) activity.getLauncherModel().windowManager;
        Context context = (Context) activity;
        switch (this.kind) {
            case 0:
                windows.dispatchOperation(new WindowContainerChange(16, 3, -1, null));
                return;
            case 1:
                if (overlay.blurTouched) {
                    overlay.hideMenu(true);
                } else {
                    showMenu(overlay);
                }
                return;
            case 2:
                overlay.hideMenu(false);
                windows.dispatchOperation(new WindowContainerChange(8, 6, 1, null));
                return;
            case 3:
            case 6:
                overlay.hideMenu(false);
                ColorUtils.startActivitySafely(context, new Intent(context, LauncherSettings.class), null);
                windows.dispatchOperation(new WindowContainerChange(16, 3, -1, null));
                return;
            case 4: {
                overlay.hideMenu(false);
                LauncherFragment home = activity.getWorkspace();
                if (home instanceof ClassicHomeView) {
                    ((ClassicHomeView) home).openPageManagement();
                }
                // Where the home has no page management, or it could not open, the user is told so.
                if (!(home instanceof ClassicHomeView) || !((ClassicHomeView) home).pageView.pageManagementMode) {
                    ApkSigningBlockVerifier.dispatchIntEvent(R.string.edit_mode_page_management_unavailable);
                }
                return;
            }
            case 5: {
                overlay.hideMenu(false);
                // SET_WALLPAPER in a chooser, so the user picks the wallpaper app.
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_SET_WALLPAPER));
                ColorUtils.startActivitySafely(context, chooser, null);
                windows.dispatchOperation(new WindowContainerChange(16, 3, -1, null));
                return;
            }
            default:
                return;
        }
    }

    /** Slides the action menu in from 6dp above its place while it fades in. */
    private static void showMenu(EditModeOverlay overlay) {
        FrameLayoutOnBlur menu = (FrameLayoutOnBlur) overlay.editViews.metadata;
        overlay.blurTouched = true;
        overlay.applyBlurStyle();
        menu.animate().cancel();
        menu.setVisibility(View.VISIBLE);
        menu.setClickable(true);
        menu.setAlpha(0.0f);
        menu.setTranslationY(overlay.baseTranslationY - AppUtils5.dipToPx(6f));
        menu.animate()
                .alpha(1.0f)
                .translationY(overlay.baseTranslationY)
                .setDuration(180L)
                .setInterpolator(InterpolatorFactory.getInterpolator(2f))
                .setListener(new BlurFadeListener(overlay, 1))
                .start();
    }
}
