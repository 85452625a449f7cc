package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

import java.util.List;
import java.util.Map;

/**
 * Three final references, each assigned once in the constructor.
 */
public final class ServiceBundle implements MaterialButtonToggleGroup.OnButtonCheckedListener,
        ChipGroup.OnCheckedStateChangeListener {
    public final AppController provider;
    public final FirstRunDraftUpdater store;
    public final SettingGroup source;

    public ServiceBundle(AppController provider, FirstRunDraftUpdater store, SettingGroup source) {
        this.provider = provider;
        this.store = store;
        this.source = source;
    }

    /**
     * A button checked by the user writes its option key into the draft; changes made from code
     * (provider.suppressed) are not written back.
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        writeChecked(checkedId);
    }

    /**
     * The chip-group form of the same option selector: the single checked chip writes its option
     * key into the draft, unless the change came from code.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (checkedIds == null || checkedIds.isEmpty()) {
            return;
        }
        writeChecked(checkedIds.get(0));
    }

    private void writeChecked(int checkedId) {
        if (provider.suppressed) {
            return;
        }
        for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) provider.state).entrySet()) {
            if (entry.getValue() instanceof Integer && (Integer) entry.getValue() == checkedId) {
                store.updateDraftField(source.key, (String) entry.getKey());
                return;
            }
        }
    }
}
