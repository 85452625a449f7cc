package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Collects the parts of a paywall dialog and builds a PaywallModel. Callers name the same parts in
 * several ways, so the builder keeps every alias and build() takes the first one that is set:
 * label for proLabel; headline or heading for the title when title holds the pro label; subtitle
 * for message; imageView, headerView, customBodyLayout, listener, decorator or presenter for the
 * art view; and cancelLabel, negativeText, notNowText, tertiaryText or animationType for the
 * cancel text, with the matching action fields.
 */
public final class PaywallBuilder {
    public final Context context;

    public CharSequence proLabel;
    public CharSequence label;
    public CharSequence title;
    public CharSequence headline;
    public CharSequence heading;
    public CharSequence message;
    public CharSequence subtitle;

    public View view;
    public View imageView;
    public View headerView;
    public View customBodyLayout;
    public Object listener;
    public Object decorator;
    public Object presenter;

    public CharSequence primaryText;
    public CharSequence primarySubtitle;
    public Runnable primaryAction;
    public CharSequence secondaryText;
    public CharSequence secondarySubtitle;
    public Runnable secondaryOptionAction;
    public boolean dismissOnSecondary = true;

    public CharSequence cancelText;
    public CharSequence cancelLabel;
    public CharSequence negativeText;
    public CharSequence notNowText;
    public CharSequence tertiaryText;
    public CharSequence animationType;
    public Runnable cancelAction;
    public Runnable cancelListener;
    public Runnable negativeAction;
    public Runnable notNowAction;
    public Runnable tertiaryAction;
    public Runnable dismissAction;
    // Set to null by callers next to cancelLabel, so it is the cancel row's action.
    public Runnable secondaryAction;
    public boolean cancelable = true;
    public boolean showCancel = true;

    // Counts options added with the add* methods: the first is primary, the next secondary.
    private int optionCount;

    public PaywallBuilder(Context context) {
        this.context = context;
    }

    public final void setPrimary(CharSequence text, CharSequence subtitle, Runnable action) {
        this.primaryText = text;
        this.primarySubtitle = subtitle;
        this.primaryAction = action;
        this.optionCount = Math.max(optionCount, 1);
    }

    public final void setSecondary(CharSequence text, CharSequence subtitle, Runnable action) {
        this.secondaryText = text;
        this.secondarySubtitle = subtitle;
        this.secondaryOptionAction = action;
        this.optionCount = 2;
    }

    /** The first option added is the primary one, any later one the secondary. */
    public final void addOption(CharSequence text, CharSequence subtitle, Runnable action) {
        if (optionCount == 0) {
            setPrimary(text, subtitle, action);
        } else {
            setSecondary(text, subtitle, action);
        }
    }

    public final PaywallModel build() {
        CharSequence pro = first(proLabel, label);
        CharSequence head = title;
        CharSequence body = first(message, subtitle);
        // Some callers put the pro label in title and the real title in headline or heading.
        CharSequence realTitle = first(headline, heading);
        if (realTitle != null) {
            if (pro == null) pro = title;
            head = realTitle;
        }
        View art = firstView(view, imageView, headerView, customBodyLayout, listener, decorator, presenter);
        CharSequence cancel = first(cancelText, cancelLabel, negativeText, notNowText, tertiaryText, animationType);
        Runnable onCancel = firstAction(cancelAction, cancelListener, negativeAction, notNowAction, tertiaryAction, dismissAction, secondaryAction);
        return new PaywallModel(pro, head, body, art, primaryText, primarySubtitle, primaryAction,
                secondaryText, secondarySubtitle, secondaryOptionAction, dismissOnSecondary,
                cancel, onCancel, cancelable && showCancel);
    }

    private static CharSequence first(CharSequence... values) {
        for (CharSequence value : values) {
            if (value != null) return value;
        }
        return null;
    }

    private static Runnable firstAction(Runnable... values) {
        for (Runnable value : values) {
            if (value != null) return value;
        }
        return null;
    }

    private static View firstView(Object... values) {
        for (Object value : values) {
            if (value instanceof View) return (View) value;
        }
        return null;
    }
}
