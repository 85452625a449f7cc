package unnamed;

import android.app.Activity;

/**
 * Builds the pro paywall dialog for an activity: the int picks the offer (upgrade pack or trial
 * days), the first action runs on upgrade and the second on the watch-ad (or dismiss) choice, which
 * a null hides.
 */
public interface DialogFactory {
    ExpandableDialogController createDialog(Activity activity, int variant, Runnable primaryAction,
                                            Runnable secondaryAction);
}
