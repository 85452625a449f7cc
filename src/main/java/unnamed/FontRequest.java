package unnamed;

import android.content.Context;
import android.os.RemoteException;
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
public final class FontRequest implements PackageStatusListener, ReferrerStateListener {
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
    // The install-referrer fetch (ViewFinder2.fetchInstallReferrer): the client it reads from.
    public WidgetStackHandler referrerClient;

    public FontRequest(ThemePreviewFragment panel, Dialog2 dialog, TextView emptyView, View otherPackRow, RadioGroup radioGroup, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.dialog = dialog;
        this.emptyView = emptyView;
        this.otherPackRow = otherPackRow;
        this.radioGroup = radioGroup;
    }

    public FontRequest(WidgetStackHandler handler, ThemeInstaller installer, IconCacheLimit callback) {
        this(null, null, null, null, null, 28);
        this.referrerClient = handler;
        this.executorHolder = callback;
        this.referrerListener = this;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        onResult(responseCode, 0);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * The fetch's outcome: once connected the referrer is read and logged, and the fetch is done
     * when that was logged; a failure marks it done only after 5 attempts.
     */
    public final void onResult(int responseCode, int attempt) {
        if (responseCode != 0) {
            if (ThemeInstaller.getReferrerAttempts() >= 5) {
                CacheStore.getInstance().putAsync(Boolean.TRUE, "dna_analytics_install_referrer_done");
            }
            return;
        }
        try {
            String referrer = referrerClient.getInstallReferrer();
            if (referrer != null && DefaultHolder3.DEFAULT.logEvent("install_referrer", LauncherUtils5.makeParam(referrer, "referrer"))) {
                CacheStore.getInstance().putAsync(Boolean.TRUE, "dna_analytics_install_referrer_done");
            }
        } catch (RemoteException e) {
        }
        referrerClient.disconnect();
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
