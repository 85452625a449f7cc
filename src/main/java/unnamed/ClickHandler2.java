/*
 * Click listener whose behaviour is picked by an action kind fixed at construction. Kind 5 uses
 * the page-and-context constructor: it ends the wallpaper recovery flow and opens a system chooser
 * for setting a wallpaper. Every other kind uses the card constructor: it marks the card's ad as
 * shown and asks the host to run a DispatchRunnable4 after the clicked view's layout. That
 * runnable gets code 22 for kind 0 and 23 otherwise, plus this listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.R;

public final class ClickHandler2 implements View.OnClickListener {
    public final CloudCategoryCard state;
    public final ParcelableRecord adapter;
    public final EndIconHost fragment;
    public final int actionType;
    public final WallpaperRecoveryPage page;
    public final Context context;

    /**
     * Card constructor. The page and context stay null, so kind 5 must not be used with this
     * constructor.
     */
    public ClickHandler2(CloudCategoryCard state, EndIconHost fragment, ParcelableRecord adapter, int actionType) {
        this.actionType = actionType;
        this.state = state;
        this.fragment = fragment;
        this.adapter = adapter;
        this.page = null;
        this.context = null;
    }

    /** Kind 5: the wallpaper recovery page's "choose" row. */
    public ClickHandler2(int actionType, WallpaperRecoveryPage page, Context context) {
        this.actionType = actionType;
        this.state = null;
        this.fragment = null;
        this.adapter = null;
        this.page = page;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
         switch (this.actionType) {
            case 5 -> {
               // Like the restore rows, one request per page: stop the recovery, close the dialog
               // and let the user pick a wallpaper.
               WallpaperRecoveryPage recovery = this.page;
               // Refuses a second choose or restore request on the same page, and does nothing
               // when the page has no dialog host.
               if (recovery.chooseRequested || recovery.restoreRequested || recovery.host == null) {
                  return;
               }
               recovery.chooseRequested = true;
               recovery.setActionsEnabled(false);
               Loadable dialog = recovery.host;
               recovery.wallpaperController.stop();
               dialog.dismiss();
               Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                       this.context.getString(R.string.wallpaper_source_recovery_choose_title));
               // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an
               // activity.
               chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.context.startActivity(chooser);
            }
            case 0 -> {
               CloudCategoryCard card = this.state;
               card.adShown = true;
               EndIconHost host = this.fragment;
               host.postAfterLayout(view, new DispatchRunnable4(22, this));

            }

            default -> {
               CloudCategoryCard card = this.state;
               card.adShown = true;
               EndIconHost host = this.fragment;
               host.postAfterLayout(view, new DispatchRunnable4(23, this));

            }
         }
    }
}
