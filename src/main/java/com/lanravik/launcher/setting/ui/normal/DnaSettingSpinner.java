/*
 * A setting row whose value is picked from a dropdown of string entries. initViews loads the
 * entries from the setting's entries resource and reads the stored position through a
 * CachedResourceValue built from the setting's default position and key. It clamps that position
 * with resolveIndex and shows the matching entry. refresh later rebuilds the adapter and attaches
 * the item-click and dismiss listeners, each given this view. applyColors restyles the text, the
 * popup background and the hint and end-icon colors, and the store, notify, disabled-position,
 * wrap-key and selection-listener settings are kept in public fields.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashSet;

import unnamed.CachedResourceValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import unnamed.RunnableTask3;
import unnamed.SpinnerDismissListener;
import unnamed.SpinnerItemAdapter;
import unnamed.SpinnerItemClickListener;
import unnamed.OnValueChangedListener;
import unnamed.StyledView;
import unnamed.SwitchSetting;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;

public class DnaSettingSpinner extends DnaSettingItemSingleView implements StyledView, WrapKeySetter {

    public static final int defaultPosition;

    static {
        defaultPosition = 0;
    }

    /**
     * Negative positions are never added, and duplicates collapse because it is a set.
     */
    public final HashSet disabledPositions = new HashSet<>();

    public CachedResourceValue valueHolder;

    public int selectedIndex;
    /**
     * Both flags start true; the setIgnore methods store the inverse of their argument.
     */
    public boolean storeEnabled = true;
    public boolean notifyEnabled = true;

    public WrapKey wrapKey;

    public MaterialAutoCompleteTextView dropdownView;

    public OnValueChangedListener spinnerSelectionListener;

    public TextInputLayout inputLayout;

    public SpinnerItemAdapter adapter;

    public String[] items;

    public ColorStateList textColors;

    public DnaSettingSpinner(Context context) {
        super(context);
    }

    public DnaSettingSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyColors() {
        // Does nothing until initViews has found the dropdown.
        if (dropdownView == null) {
            return;
        }

        Resources res = dropdownView.getResources();

        textColors = res.getColorStateList(R.color.panel_title_color, null);
        dropdownView.setTextColor(textColors);

        dropdownView.setDropDownBackgroundDrawable(
                dropdownView.getContext().getDrawable(R.drawable.popup_background)
        );

        if (inputLayout != null) {

            ColorStateList hintTextColors = res.getColorStateList(R.color.panel_subtitle_color, null);

            inputLayout.setDefaultHintTextColor(hintTextColors);
            // The same subtitle color is used for the resting hint, the focused hint and the end
            // icon, so they match in every state.
            inputLayout.setHintTextColor(hintTextColors);
            inputLayout.setEndIconTintList(hintTextColors);

            inputLayout.post(new RunnableTask3(16, this));
        }

        if (adapter != null) {
            // Existing adapter rows are asked to rebind; this is skipped before refresh has built
            // the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    public final int resolveIndex(int index) {
        // An empty or missing list returns 0 and an in-range index is kept. Otherwise the
        // setting's default position is used if it is in range, else 0. Example: with 5 entries,
        // index 7 and default 2 give 2, while default 9 gives 0.
        if (items == null || items.length == 0) {
            return 0;
        }
        if (index >= 0 && index < items.length) {
            return index;
        }

        int defaultPosition = ((SwitchSetting) setting).defaultPosition;
        if (defaultPosition >= 0 && defaultPosition < items.length) {
            return defaultPosition;
        }
        return 0;
    }

    /** Same as applySelection. */
    public final void setSelectedIndex(int selectedIndex) {
        applySelection(selectedIndex);
    }

    public final void applySelection(int selectedIndex) {
        int defaultIndex = resolveIndex(selectedIndex);
        // Only the shown text changes: passing false skips filtering, selectedIndex is left as it
        // was, and no listener is invoked here.
        if (items != null && items.length > 0) {
            dropdownView.setText(items[defaultIndex], false);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        dropdownView = findViewById(R.id.dropdown);
        // Kept out of the parent's state restore so the shown text comes from the stored value set
        // below.
        dropdownView.setSaveFromParentEnabled(false);
        inputLayout = findViewById(R.id.item_value_layout);

        Integer defaultPosition = ((SwitchSetting) setting).defaultPosition;

        valueHolder = new CachedResourceValue(defaultPosition, ((SwitchSetting) setting).key);

        String[] entries = getResources().getStringArray(((SwitchSetting) setting).entriesRes);
        items = entries;

        // Clamped so a stored index outside the current entries still maps to a valid one; for
        // example, a stored 4 with 3 entries falls back to the default position, or 0.
        selectedIndex = resolveIndex((Integer) valueHolder.getValue());
        if (entries.length > 0) {
            dropdownView.setText(entries[selectedIndex], false);
        }

        // Runs after the views are found, since applyColors returns early without the dropdown.
        applyColors();
    }

    public void setDisabledPositions(int... positions) {
        disabledPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                if (position >= 0) {
                    disabledPositions.add(position);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setIgnoreNotify(boolean ignore) {
        notifyEnabled = !ignore;
    }

    public void setIgnoreStore(boolean ignore) {
        storeEnabled = !ignore;
    }

    public void setOnSpinnerSelectionListener(OnValueChangedListener listener) {
        spinnerSelectionListener = listener;
    }

    @Override
    public void setWrapKey(WrapKey wrapKey) {
        this.wrapKey = wrapKey;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_item_spinner_view;
    }

    @Override
    public final void refresh() {
        super.refresh();

        View nameLayout = findViewById(R.id.item_name_layout);
        if (nameLayout != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameLayout.getLayoutParams();

            SwitchSetting setting = (SwitchSetting) this.setting;
            // A row counts as iconless only when the icon is hidden and no icon resource is set.
            // Otherwise startToStart is set to -1 (ConstraintLayout's unset value), which drops
            // the parent-start constraint so the title chains after icon_layout with no start
            // margin.
            if (setting.isIconHidden && setting.iconRes == 0) {
                // No icon: only constrain the title's end to the value field.
                params.endToStart = R.id.item_value_layout;
            } else {
                // Place the title after the icon.
                params.startToStart = -1;
                params.startToEnd = R.id.icon_layout;
                params.endToStart = R.id.item_value_layout;
                params.setMarginStart(0);
            }

            nameLayout.setLayoutParams(params);
        }

        // The adapter is rebuilt on each refresh from the entries loaded in initViews, so refresh
        // must come after initViews.
        adapter = new SpinnerItemAdapter(this, getContext(), items);
        dropdownView.setAdapter(adapter);
        dropdownView.setOnItemClickListener(new SpinnerItemClickListener(this));
        dropdownView.setOnDismissListener(new SpinnerDismissListener(0, this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (inputLayout != null) {
            inputLayout.setEnabled(enabled);
            // Also blocks taps on the dropdown arrow, which is the end icon the Material
            // TextInputLayout keeps under text_input_end_icon.
            View endIcon = inputLayout.findViewById(R.id.text_input_end_icon);
            if (endIcon != null) {
                endIcon.setClickable(enabled);
            }
        }
    }
}
