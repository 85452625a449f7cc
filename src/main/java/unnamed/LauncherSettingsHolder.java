package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

/**
 * The icon pack picker: the installed packs by package, one radio button each, and the pack in
 * use.
 */
public final class LauncherSettingsHolder {
    public final Context hostContext;
    public final PanelHolder panel;
    public final RadioGroup radioGroup;
    public final HashMap iconPacks = new HashMap();
    public String selectedPackage;
    public boolean detached;

    public LauncherSettingsHolder(Context hostContext, PanelHolder panel, RadioGroup radioGroup) {
        this.hostContext = hostContext;
        this.panel = panel;
        this.radioGroup = radioGroup;
    }

    public Context getHostContext() {
        return hostContext;
    }

    /**
     * Checks the button of the pack in use; with none in use, or none of the buttons for it, the
     * check is cleared.
     */
    public static void updateSelection(LauncherSettingsHolder holder) {
        RadioGroup group = holder.radioGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (child instanceof RadioButton && tag instanceof IconPackEntity
                    && !TextUtils.isEmpty(holder.selectedPackage)
                    && holder.selectedPackage.equals(((IconPackEntity) tag).pkgName)) {
                group.check(child.getId());
                return;
            }
        }
        group.clearCheck();
    }
}
