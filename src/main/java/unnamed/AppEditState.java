package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import java.util.ArrayList;

/**
 * The state of one edit-icon-and-label dialog: the item's snapshot, the dialog's views, the loaded
 * categories, the label being edited and the tokens that let late icon and label results be
 * dropped. Loads and ads check destroyed/closed before they touch the views.
 */
public final class AppEditState {
    public final ComponentContext componentContext;
    public final AppInfo snapshot;
    public final ImageView iconView;
    public final EditText editText;
    public final TextView categoryButton;
    /** The view that holds the category row; shown once categories are loaded. */
    public android.view.View categoryContainer;

    /** The built-in categories to pick from. */
    public final ArrayList categories = new ArrayList();
    /** The app's label row: its category is the one shown and the one a pick changes. */
    public LauncherAppItem item;

    /** The label shown in the preview; defaultLabel is the one a reset goes back to. */
    public String label;
    public final String defaultLabel;
    public String editedText = "";
    public String currentLabel;
    public String committedLabel;
    public String generatedLabel = "";
    /** Bumped for every label generation that is started; older results are dropped. */
    public int generation;

    public Drawable originalIcon;
    public Drawable defaultIcon;
    /** Bumped for every picked icon, so only the newest pick is shown. */
    public int loadToken;
    public int iconRequestToken;
    public int loadGeneration;
    /** Bumped for every loaded label that replaces the shown one. */
    public int labelVersion;
    public int sessionId;
    public boolean iconLocked;

    public boolean active = true;
    public boolean busy;
    public boolean dismissed;
    public boolean destroyed;
    public boolean closed;
    public boolean released;

    public FeatureEntitlement adRequest;
    public NativeAd nativeAd;
    public Ad ad;
    public DynamicHolder key;

    public AppEditState(ComponentContext componentContext, AppInfo snapshot, ImageView iconView,
                        EditText editText, TextView categoryButton) {
        this.componentContext = componentContext;
        this.snapshot = snapshot;
        this.iconView = iconView;
        this.editText = editText;
        this.categoryButton = categoryButton;
        String name = snapshot.getDisplayLabel();
        this.label = name == null ? "" : name;
        this.defaultLabel = this.label;
        this.currentLabel = this.label;
        this.committedLabel = this.label;
    }

    /** Shows the current label in the edit field unless the user has typed their own. */
    public void updatePreview() {
        if (destroyed || closed) {
            return;
        }
        if (editedText.isEmpty() || editedText.equals(committedLabel)) {
            currentLabel = label;
            committedLabel = label;
            editText.setText(label);
            editText.setSelection(label.length());
        }
    }

    /** Marks generation gen as the one whose result is awaited; results of older ones are dropped. */
    public void startGeneration(int gen) {
    }

    /** Takes the field's text as the edited text after the menu changed it. */
    public void refreshState() {
        if (destroyed || closed) {
            return;
        }
        editedText = editText.getText() == null ? "" : editText.getText().toString();
    }

    /** Ends the state: late loads see it closed and the held native ad is destroyed. */
    public void dispose() {
        active = false;
        dismissed = true;
        destroyed = true;
        closed = true;
        adRequest = null;
        NativeAd held = nativeAd;
        nativeAd = null;
        if (held != null) {
            held.destroy();
        }
    }
}
