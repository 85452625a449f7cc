package unnamed;

import android.view.View;

/**
 * Content of a paywall dialog as built by PaywallDialogBuilder: the pro label, title and message, the
 * art view, a primary (upgrade) and secondary (e.g. watch an ad) option, and the cancel row. An
 * empty secondaryText or cancelText hides that row.
 */
public final class PaywallModel {
    public final CharSequence proLabel;
    public final CharSequence title;
    public final CharSequence message;
    public final View artView;
    public final CharSequence primaryText;
    public final CharSequence primarySubtitle;
    public final Runnable primaryAction;
    public final CharSequence secondaryText;
    public final CharSequence secondarySubtitle;
    public final Runnable secondaryAction;
    public final boolean dismissOnSecondary;
    public final CharSequence cancelText;
    public final Runnable cancelAction;
    public final boolean cancelable;

    public PaywallModel(CharSequence proLabel, CharSequence title, CharSequence message, View artView,
                        CharSequence primaryText, CharSequence primarySubtitle, Runnable primaryAction,
                        CharSequence secondaryText, CharSequence secondarySubtitle, Runnable secondaryAction,
                        boolean dismissOnSecondary, CharSequence cancelText, Runnable cancelAction, boolean cancelable) {
        this.proLabel = proLabel;
        this.title = title;
        this.message = message;
        this.artView = artView;
        this.primaryText = primaryText;
        this.primarySubtitle = primarySubtitle;
        this.primaryAction = primaryAction;
        this.secondaryText = secondaryText;
        this.secondarySubtitle = secondarySubtitle;
        this.secondaryAction = secondaryAction;
        this.dismissOnSecondary = dismissOnSecondary;
        this.cancelText = cancelText;
        this.cancelAction = cancelAction;
        this.cancelable = cancelable;
    }
}
