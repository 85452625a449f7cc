/*
 * Settings page for the desk profile's display name and its avatar, chosen from a grid.
 * loadProfile reads both values from DeskSettings into profileName and avatarKey, and
 * rebuildAvatars redraws the name row, the reset row and the avatar grid from those two fields.
 * setProfile changes the fields at once and hands saving to a DispatchTask on
 * DeskProfileUtils.sharedExecutor, with pendingLoads counting saves in flight. applyProfile takes
 * a save outcome, decrements the counter and either announces the changed keys or puts back the
 * stored values. onShow reloads from settings only when no save is pending, so unconfirmed edits
 * are not replaced.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.util.ArrayList;

public final class ProfileSettingsFragment extends BaseSettingsPage {
    /**
     * Saves started by setProfile and not yet settled through applyProfile; it never drops below
     * 0.
     */
    public int pendingLoads;
    public volatile boolean loading;
    public String avatarKey;
    public String profileName;
    public DeskActionDispatcher avatarStore = new DeskActionDispatcher(this, 0);

    public static void applyProfile(ProfileSettingsFragment settingsFragment, DeskSettings deskSettings, String newName, String newAvatar, BoolPair persisted) {
        // Clamped at zero, so an extra call cannot make the counter negative.
        settingsFragment.pendingLoads = Math.max(0, settingsFragment.pendingLoads - 1);
        // A saved name is announced as a key change; otherwise, once no saves are pending and the
        // local name still equals the name this save carried, it reverts to the stored value, with
        // a stored null becoming "". For example, picking "Ana" with a failed save and nothing
        // else pending sets profileName back to the stored name.
        if (persisted != null && persisted.first) {
            settingsFragment.reportKeyChange(deskSettings.profileName.key);
        } else if (settingsFragment.pendingLoads == 0 && newName.equals(settingsFragment.profileName)) {
            String str = (String) deskSettings.profileName.getValue();
            settingsFragment.profileName = str != null ? str : "";
        }
        // Same rule for the avatar; the stored value is passed through
        // AssetPreset.parse(...).toKey() so it is in the same form as the keys setProfile stores.
        if (persisted != null && persisted.second) {
            settingsFragment.reportKeyChange(deskSettings.profileAvatar.key);
        } else if (settingsFragment.pendingLoads == 0 && newAvatar.equals(settingsFragment.avatarKey)) {
            settingsFragment.avatarKey = AssetPreset.parse((String) deskSettings.profileAvatar.getValue()).toKey();
        }
        // Redrawn in every case so the page shows whichever values were kept.
        settingsFragment.rebuildAvatars();
    }

    @Override // unnamed.BaseSettingsPage
    public final void setupViews() {
        // Must run before rebuildAvatars, which reads the two fields that loadProfile fills.
        loadProfile();
        // Each row gets a ProfileDialogTask with its own kind: 0 for the name row, 1 for pick and
        // 2 for reset.
        setClickAction(((DeskProfileLayoutBinding) binding).deskProfileName, new ProfileDialogTask(this, 0));
        setClickAction(((DeskProfileLayoutBinding) binding).deskProfilePick, new ProfileDialogTask(this, 1));
        setClickAction(((DeskProfileLayoutBinding) binding).deskProfileReset, new ProfileDialogTask(this, 2));
        rebuildAvatars();
    }

    @Override // unnamed.BaseSettingsPage
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // i always holds the id being looked up, so the failure message names the first missing
        // view; if desk_profile_pick is absent, for instance, the message shows that resource
        // name.
        int i = R.id.desk_profile_avatars;
        View viewInflate = layoutInflater.inflate(R.layout.desk_profile_layout, null, false);
        LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(viewInflate, R.id.desk_profile_avatars);
        if (linearLayout != null) {
            i = R.id.desk_profile_name;
            DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(viewInflate, R.id.desk_profile_name);
            if (dnaSettingItemView != null) {
                i = R.id.desk_profile_pick;
                DnaSettingItemView dnaSettingItemView2 = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(viewInflate, R.id.desk_profile_pick);
                if (dnaSettingItemView2 != null) {
                    i = R.id.desk_profile_reset;
                    DnaSettingItemView dnaSettingItemView3 = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(viewInflate, R.id.desk_profile_reset);
                    if (dnaSettingItemView3 != null) {
                        i = R.id.group_host;
                        // group_host must be present in the layout but is not kept in the binding.
                        if (((LinearLayout) ViewFinder2.findViewByIdRecursive(viewInflate, R.id.group_host)) != null) {
                            return new DeskProfileLayoutBinding((DnaScrollView) viewInflate, linearLayout, dnaSettingItemView, dnaSettingItemView2, dnaSettingItemView3);
                        }
                    }
                }
            }
        }
        ErrorReporter5.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // unnamed.BaseSettingsPage
    public final int getLayoutId() {
        return R.string.desk_settings_profile;
    }

    public final void loadProfile() {
        DeskSettings deskSettings = ((ServiceRegistry2) AppContainer.instance).get(DeskSettings.class);
        String str = (String) deskSettings.profileName.getValue();
        // A stored null is treated as an empty name, so the later equals and isEmpty checks never
        // see null.
        if (str == null) {
            str = "";
        }
        this.profileName = str;
        // Stored in toKey form, so comparisons with the keys from setProfile and applyProfile line
        // up.
        this.avatarKey = AssetPreset.parse((String) deskSettings.profileAvatar.getValue()).toKey();
    }

    public final void rebuildAvatars() {
        // An empty name shows the default name string as the row's subtext.
        String stringRes = getStringRes(R.string.desk_profile_default_name);
        ((DeskProfileLayoutBinding) binding).deskProfileName.setSubText(TextUtils.isEmpty(this.profileName) ? stringRes : this.profileName, null);
        ((DeskProfileLayoutBinding) binding).deskProfileReset.setSubText(ConcatHelpers.builderOf(stringRes, "").append(getFormattedString(R.string.desk_profile_avatar_preset, 1)).toString(), null);
        Context context = getContext2();
        ViewGroup viewGroup = ((DeskProfileLayoutBinding) binding).deskProfileAvatars;
        // The grid is rebuilt from scratch on each call, so repeated calls do not duplicate cells.
        viewGroup.removeAllViews();
        ArrayList keys = new ArrayList<>();
        // Key order is the standard presets, then the pro presets, then the current avatar only
        // when it is custom, so a custom photo is listed only while it is selected.
        for (String key : AssetPreset.presets) {
            keys.add(AssetPreset.keyFor(key));
        }
        for (String key : AssetPreset.proPresets) {
            keys.add(AssetPreset.keyFor(key));
        }
        if (AssetPreset.parse(this.avatarKey).isCustom()) {
            keys.add(this.avatarKey);
        }
        ViewGroup row = null;
        for (int i = 0; i < keys.size(); i++) {
            String str = (String) keys.get(i);
            AssetPreset preset = AssetPreset.parse(str);
            // Five avatars per row
            if (i % 5 == 0) {
                row = ServiceLocator2.createLinearLayout(context, 0);
                // Rows are 72dp tall, and item i sits in row i / 5, so item 7 lands third in the
                // second row.
                viewGroup.addView(row, new LinearLayout.LayoutParams(-1, AppUtils5.dp(72.0f)));
            }
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setClickable(true);
            // A cell is selected only when its key exactly equals avatarKey.
            boolean zEquals = str.equals(this.avatarKey);
            frameLayout.setSelected(zEquals);
            if (preset.isCustom()) {
                frameLayout.setContentDescription(getStringRes(R.string.desk_profile_avatar_photo));
            } else if (preset.isPro()) {
                // Pro avatars are numbered by their 1-based place in proPresets; standard ones
                // come first in keys, so i + 1 is also their place in presets.
                frameLayout.setContentDescription(getFormattedString(R.string.desk_profile_avatar_pro, Integer.valueOf(AssetPreset.proPresets.indexOf(preset.id) + 1)));
            } else {
                frameLayout.setContentDescription(getFormattedString(R.string.desk_profile_avatar_preset, Integer.valueOf(i + 1)));
            }
            View view = new View(context);
            GradientDrawable ringDrawable = MathUtils.createGradientDrawable(1, 0);
            // The selected ring gets a 2dp stroke in panel_title_color, and the others a 1dp
            // stroke in the divider color.
            ringDrawable.setStroke(AppUtils5.dp(zEquals ? 2 : 1), androidx.core.content.ContextCompat.getColor(context, zEquals ? R.color.panel_title_color : R.color.settings_themes_divider));
            view.setBackground(ringDrawable);
            // The ring and the avatar are hidden from accessibility, so only the cell's content
            // description is read.
            view.setImportantForAccessibility(2);
            int ringSize = AppUtils5.dp(ConcatHelpers.hashMix(zEquals ? 2 : 0, zEquals ? 2 : 1, 2, 48));
            // Gravity 17 (CENTER) stacks the ring and the 48dp avatar on the same centre.
            frameLayout.addView(view, new FrameLayout.LayoutParams(ringSize, ringSize, 17));
            AvatarView avatarView = new AvatarView(context);
            avatarView.setImportantForAccessibility(2);
            frameLayout.addView(avatarView, new FrameLayout.LayoutParams(AppUtils5.dp(48.0f), AppUtils5.dp(48.0f), 17));
            avatarView.setAvatar(str);
            if (preset.isPro()) {
                TextView textView = new TextView(context, null, 0, R.style.Widget_Dna_ProBadge);
                textView.setText(R.string.pro);
                ((GradientDrawable) textView.getBackground().mutate()).setColor(androidx.core.content.ContextCompat.getColor(context, R.color.setting_group_bg));
                textView.setImportantForAccessibility(2);
                // Wrap-sized badge with gravity 81 (bottom, centred horizontally), lifted 5dp from
                // the cell's bottom edge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 81);
                layoutParams.bottomMargin = AppUtils5.dp(5.0f);
                frameLayout.addView(textView, layoutParams);
            }
            frameLayout.setOnClickListener(new ClickDispatcher3(15, this, str));
            // Zero width with weight 1 makes every cell take an equal share of the row.
            row.addView(frameLayout, new LinearLayout.LayoutParams(0, -1, 1.0f));
        }
        // Pad the last row with empty cells
        while (row != null && row.getChildCount() < 5) {
            // Fillers keep the last row's cells as wide as those in full rows; for example, 12
            // keys leave 2 cells in the last row, so 3 blanks are added.
            row.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1.0f));
        }
    }

    @Override // unnamed.BaseSettingsPage
    public final void onShow() {
        // While saves are pending, the local edits win over the older stored values.
        if (this.pendingLoads == 0) {
            loadProfile();
        }
        rebuildAvatars();
    }

    public final void setProfile(String profileName, String avatarKey) {
        this.profileName = profileName;
        // Normalized to toKey form before it is stored and compared.
        this.avatarKey = AssetPreset.parse(avatarKey).toKey();
        rebuildAvatars();
        String name = this.profileName;
        String avatar = this.avatarKey;
        Context applicationContext = getContext2().getApplicationContext();
        DeskSettings deskSettings = ((ServiceRegistry2) AppContainer.instance).get(DeskSettings.class);
        // Incremented on the calling thread before the task is queued, so onShow and applyProfile
        // see the save as pending at once.
        this.pendingLoads++;
        // The task gets the application context together with the name and avatar captured here,
        // not later field values.
        DispatchTask dispatchTask = new DispatchTask(this, applicationContext, deskSettings, name, avatar, 4);
        DeskProfileUtils.sharedExecutor.execute(dispatchTask);
    }
}
