package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Kind 27: the icon-pack part of the theme preview's icon sheet (ThemePreviewTask). When the
 * installed packs have been read (ActionRunnable6 7), a radio per pack joins the group after the
 * system options, the theme's pack is checked, and the "no icon pack" note shows when there is none.
 */
public final class FontRequest implements PackageStatusListener {
    public final int kind;
    public final ThemePreviewFragment panel;
    public final Dialog2 dialog;
    public final TextView emptyView;
    public final View otherPackRow;
    public final RadioGroup radioGroup;
    // The install-referrer client's hand-off (CollapsingHeaderBridge kind 28): the executor its
    // status is posted on, and the listener told the setup result.
    public Object executorHolder;
    public ReferrerStateListener referrerListener;

    public FontRequest(ThemePreviewFragment panel, Dialog2 dialog, TextView emptyView, View otherPackRow, RadioGroup radioGroup, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.dialog = dialog;
        this.emptyView = emptyView;
        this.otherPackRow = otherPackRow;
        this.radioGroup = radioGroup;
    }

    @Override
    public void register(LauncherAppItem item) {
    }

    @Override
    public void onListChanged(List list) {
        ThreadUtils.runOnMain(() -> showPacks(list));
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    public final void dispatchStatus(int type, int status) {
        if (type == 1 && referrerListener != null) {
            referrerListener.onInstallReferrerSetupFinished(status);
        }
    }

    public final void showPacks(List packs) {
        Context context = radioGroup.getContext();
        Object applied = ThemeManager2.readIconConfig(panel.currentThemeJson()).iconPackPackage;
        // Checking the theme's own pack is no user choice: the change listener is off meanwhile.
        radioGroup.setOnCheckedChangeListener(null);
        int added = 0;
        if (packs != null) {
            for (Object item : packs) {
                IconPackEntity pack = (IconPackEntity) item;
                if (pack == null || TextUtils.isEmpty(pack.pkgName)) {
                    continue;
                }
                CompoundButton radio = panel.createFontRadio(context, new FontOptionState(0, pack.pkgName, pack.name));
                radioGroup.addView(radio);
                added++;
                if (pack.pkgName.equals(applied)) {
                    radio.setChecked(true);
                }
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(1, panel));
        emptyView.setVisibility(added == 0 ? View.VISIBLE : View.GONE);
    }
}
