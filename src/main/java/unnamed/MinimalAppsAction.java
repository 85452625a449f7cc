/*
 * Runnable behind the rows of a settings fragment, where mode picks one action on the owning
 * fragment. Modes 0 and 4 navigate, mode 1 hands pinned-app editing to the home activity or sends
 * it out by broadcast, and mode 2 and the default toggle switches and refresh the preview. Mode 3
 * builds the separator dialog and mode 5 opens the spacing dialog. Modes 3 and 4 act only when the
 * suggested-apps switch is on and show a hint toast otherwise. Settings come from the
 * MinimalSettings service in the app container, and changes are reported by preference key.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentActivity;

import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MinimalAppsAction implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 5 takes the default notification-switch
     * branch.
     */
    public final int mode;
    public final MinimalSettingsFragment owner;

    public MinimalAppsAction(MinimalSettingsFragment minimalSettingsFragment, int i) {
        this.mode = i;
        this.owner = minimalSettingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MinimalSettingsFragment minimalSettingsFragment = this.owner;
        switch (i) {
            case 0:
                // Mode 0 navigates unconditionally, unlike mode 4, which requires the switch to be
                // on.
                minimalSettingsFragment.navigateTo(ResourceIds.appsPage);
                return;
            case 1:
                // This context is used for unwrapping and, if no home activity is found, for the
                // broadcast and the finish.
                Context contextW = ((FragmentHost) minimalSettingsFragment.host).getHostContext();
                Context base = contextW;
                DnaLauncher hostActivity;
                // Unwrap the context chain until the hosting activity is found
                while (true) {
                    // The loop ends at a null context, a non-wrapper context, or a wrapper whose
                    // base is itself, so it cannot spin on a self-referencing wrapper.
                    if (base != null) {
                        if (base instanceof DnaLauncher) {
                            hostActivity = (DnaLauncher) base;
                            break;
                        }
                        if (base instanceof ContextWrapper) {
                            Context baseContext = ((ContextWrapper) base).getBaseContext();
                            if (baseContext != base) {
                                base = baseContext;
                                continue;
                            }
                        }
                    }
                    hostActivity = null;
                    break;
                }
                // Inside the home activity the pinned-apps work goes to the database background
                // runner. Otherwise the EDIT_PINNED_APPS broadcast is sent and an Activity context
                // is finished.
                if (hostActivity != null) {
                    HomeScreenOptionsCallbacks homeScreenCallbacks = new HomeScreenOptionsCallbacks(hostActivity);
                    // This path neither broadcasts nor finishes the context.
                    LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, homeScreenCallbacks));
                    return;
                } else {
                    LocalBroadcastManager.getInstance(contextW).sendBroadcast(new Intent("com.lanravik.launcher.minimalism.EDIT_PINNED_APPS"));
                    if (contextW instanceof Activity) {
                        ((Activity) contextW).finish();
                        return;
                    }
                    return;
                }
            case 2:
                ((MinimalSettingsBinding) minimalSettingsFragment.binding).appsToggle.toggleSwitch();
                minimalSettingsFragment.updateItemsEnabled();
                minimalSettingsFragment.reportKeyChange(((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).mostUsedApps.key);
                minimalSettingsFragment.updatePreview();
                return;
            case 3:
                // Gate shared with mode 4: with the switch off, only the hint toast is shown and
                // no dialog is built.
                if (!((MinimalSettingsBinding) minimalSettingsFragment.binding).appsToggle.getSwitchView().isChecked()) {
                    ToastUtil.show(R.string.minimal_suggested_apps_first_hint);
                    return;
                }
                MinimalSettings minimalSettings = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
                // The resolved default separator title, used as the hint, the fallback text and
                // the history filter, and passed to the confirm listener.
                String strU1 = minimalSettingsFragment.resolveString(R.string.suggestion_apps);
                FragmentHost homeScreenSettingsPage = (FragmentHost) minimalSettingsFragment.host;
                LinearLayout linearLayout = new LinearLayout(homeScreenSettingsPage.getHostContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Padding is 24dp left and right, 8dp at the top and none at the bottom, converted
                // to pixels through dpToPx.
                int iT = AppUtils5.dpToPx(24.0f);
                int i2 = AppUtils5.dpToPx(8.0f);
                linearLayout.setPadding(iT, i2, iT, 0);
                RadioGroup radioGroup = new RadioGroup(homeScreenSettingsPage.getHostContext());
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                RadioButton radioButtonW1 = minimalSettingsFragment.createRadioButton(R.string.suggested_apps_separator_none);
                RadioButton radioButtonW12 = minimalSettingsFragment.createRadioButton(R.string.suggested_apps_separator_custom_title);
                // Generated ids are required because radioGroup.check below identifies buttons by
                // id; buttons without ids could not be checked.
                radioButtonW1.setId(View.generateViewId());
                radioButtonW12.setId(View.generateViewId());
                radioGroup.addView(radioButtonW1);
                radioGroup.addView(radioButtonW12);
                linearLayout.addView(radioGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                EditText editText = new EditText(homeScreenSettingsPage.getHostContext());
                editText.setSingleLine(true);
                editText.setInputType(16385);
                // The default title is the hint and is also passed to getSeparatorTitleOr as the
                // fallback for the initial text.
                editText.setHint(strU1);
                editText.setText(minimalSettings.getSeparatorTitleOr(strU1));
                // Select-all on focus lets typing replace the whole prefilled title.
                editText.setSelectAllOnFocus(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int i3 = AppUtils5.dpToPx(32.0f);
                // Indented 32dp on the left, matching the recent-titles label and list below, with
                // 10dp of space under it.
                layoutParams.setMargins(i3, 0, 0, AppUtils5.dpToPx(10.0f));
                linearLayout.addView(editText, layoutParams);
                TextView textView = new TextView(homeScreenSettingsPage.getHostContext());
                textView.setText(R.string.suggested_apps_separator_recent_titles);
                textView.setTextSize(13.0f);
                textView.setAlpha(0.7f);
                LinearLayout linearLayout2 = new LinearLayout(homeScreenSettingsPage.getHostContext());
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                // Recent titles are newline-separated, normalized and deduplicated in first-seen
                // order. Empty entries and the default title are skipped. At most 3 are kept, and
                // reading stops once 3 are found. With sanitizeLine leaving them unchanged,
                // "A\n\nB\nA\nC\nD" yields A, B, C.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // The default title is normalized the same way as the history lines, so the
                // equality check below compares like with like.
                String strS = MinimalSettings.sanitizeLine(strU1);
                // Null or empty history skips the loop entirely.
                String str = (String) minimalSettings.mostUsedSeparatorTitleHistory.getValue();
                if (str != null && !str.isEmpty()) {
                    for (String str2 : str.split("\n")) {
                        String strS2 = MinimalSettings.sanitizeLine(str2);
                        if (!strS2.isEmpty() && !strS2.equals(strS)) {
                            linkedHashSet.add(strS2);
                        }
                        // Checked after every line, including skipped ones, so the loop exits
                        // right after the third distinct title is added.
                        if (linkedHashSet.size() >= 3) {
                            break;
                        }
                    }
                }
                // With no usable history, the label and the list are never added, so the dialog
                // shows only the radios and the field.
                if (!linkedHashSet.isEmpty()) {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.setMargins(AppUtils5.dpToPx(32.0f), 0, 0, 0);
                    linearLayout.addView(textView, layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams3.setMargins(AppUtils5.dpToPx(32.0f), 0, 0, 0);
                    linearLayout.addView(linearLayout2, layoutParams3);
                    Iterator it = linkedHashSet.iterator();
                    while (it.hasNext()) {
                        String str3 = (String) it.next();
                        TextView textView2 = new TextView(homeScreenSettingsPage.getHostContext());
                        textView2.setText(str3);
                        textView2.setGravity(Gravity.CENTER_VERTICAL);
                        textView2.setSingleLine(true);
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        textView2.setMinHeight(AppUtils5.dpToPx(36.0f));
                        textView2.setPadding(0, 0, 0, 0);
                        textView2.setTextSize(15.0f);
                        // Each row's listener is given the custom button, the field and that row's
                        // own title.
                        textView2.setOnClickListener(new ItemClickListener2(radioButtonW12, editText, str3, 10));
                        linearLayout2.addView(textView2);
                    }
                }
                // Only separator style 2 preselects the custom button; every other value preselects
                // the first button.
                boolean zIntValue = ((Integer) minimalSettings.mostUsedSeparatorStyle.getValue()).intValue() == 2;
                // For example, a saved style of 2 checks the custom button, while 0, 1 or any
                // other value checks the none button.
                radioGroup.check(zIntValue ? radioButtonW12.getId() : radioButtonW1.getId());
                // Enables the field, label and list only when custom is preselected; the change
                // listener below receives the same three views plus the custom button.
                MinimalSettingsFragment.setEnabledWithAlpha(editText, textView, linearLayout2, zIntValue);
                radioGroup.setOnCheckedChangeListener(new SeparatorModeListener(minimalSettingsFragment, editText, textView, linearLayout2, radioButtonW12));
                ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(homeScreenSettingsPage.getHostContext(), 0);
                dialogBuilder.setTitle(R.string.suggested_apps_separator);
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                dialogParams.view = linearLayout;
                dialogBuilder.setNegativeButton(R.string.common_cancel, null);
                // Both buttons get null builder listeners; the OK handling is attached afterwards
                // to the shown dialog's button1.
                dialogBuilder.setPositiveButton(R.string.common_ok, null);
                AppAlertDialog appAlertDialogP = dialogBuilder.show();
                // Needs the dialog returned by show(), so it can only be set after showing; the
                // listener receives the dialog along with the inputs it reads.
                appAlertDialogP.controller.button1.setOnClickListener(new SeparatorConfirmListener(minimalSettingsFragment, radioGroup, radioButtonW1, minimalSettings, editText, strU1, appAlertDialogP));
                return;
            case 4:
                if (!((MinimalSettingsBinding) minimalSettingsFragment.binding).appsToggle.getSwitchView().isChecked()) {
                    ToastUtil.show(R.string.minimal_suggested_apps_first_hint);
                    return;
                }
                minimalSettingsFragment.navigateTo(ResourceIds.suggestedAppsPage);
                return;
            case 5:
                MinimalSettings minimalSettings2 = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
                int topWidgetSpacing = minimalSettings2.getTopWidgetSpacing();
                SpacingAdjustDialog spacingAdjustDialog = new SpacingAdjustDialog();
                Bundle bundle = new Bundle();
                // A negative stored spacing is passed as 0, so -4 becomes 0 while 12 stays 12.
                bundle.putInt("arg_spacing_dp", Math.max(0, topWidgetSpacing));
                spacingAdjustDialog.setArgs(bundle);
                spacingAdjustDialog.spacingListener = new TaggedHolder3(minimalSettingsFragment, minimalSettings2, false, 3);
                // Casts the host context to FragmentActivity, so a host context of any other type
                // throws ClassCastException; the tag names the dialog in the fragment manager.
                spacingAdjustDialog.showWithTag(((FragmentActivity) ((FragmentHost) minimalSettingsFragment.host).getHostContext()).getSupportFragmentManager(), "minimal_top_widget_spacing_adjust");
                return;
            default:
                boolean zS = LauncherUtils.isNotificationListenerEnabled();
                Object viewBinding = minimalSettingsFragment.binding;
                // When notification access is missing, setIgnoreStore(true) is set before the
                // switch is unchecked, then the system listener settings are opened and
                // pendingPreload is set. When access is present, setIgnoreStore(false) comes
                // before the toggle.
                if (!zS) {
                    ((MinimalSettingsBinding) viewBinding).notificationSwitch.setIgnoreStore(true);
                    ((MinimalSettingsBinding) viewBinding).notificationSwitch.setChecked(false);
                    LauncherUtils.openNotificationListenerSettings(((FragmentHost) minimalSettingsFragment.host).getHostContext());
                    minimalSettingsFragment.pendingPreload = true;
                } else {
                    ((MinimalSettingsBinding) viewBinding).notificationSwitch.setIgnoreStore(false);
                    ((MinimalSettingsBinding) viewBinding).notificationSwitch.toggleSwitch();
                }
                // Reached by both paths, so the mediaBar key is reported and the preview refreshed
                // whether or not access was present.
                minimalSettingsFragment.reportKeyChange(((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class).mediaBar.key);
                minimalSettingsFragment.updatePreview();
                return;
        }
    }
}
