/*
 * Shared radio-group listener whose mode picks between icon-shape selection and icon-option
 * selection for a theme preview; target is cast according to mode on each callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.lanravik.ui.wrap.IconShapeDisplayView;

/**
 * Mode 0 treats target as an IconShapeDisplayView. Any other mode treats it as a
 * ThemePreviewFragment.
 */
public final class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public RadioCheckedChangeListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.mode;
        Object obj = this.target;
        switch (i2) {
            case 0:
                IconShapeDisplayView iconShapeDisplayView = (IconShapeDisplayView) obj;
                // Ignores changes fired while the view rebuilds its radios, and the -1 id
                // RadioGroup reports when the check is cleared.
                if (iconShapeDisplayView.isRebuilding || i == -1) {
                    return;
                }
                String str = (String) iconShapeDisplayView.radioIdToShape.get(i);
                // Returns for ids with no mapped shape and for reselecting the current shape, so
                // the listener is not told twice about one shape.
                if (TextUtils.isEmpty(str) || TextUtils.equals(iconShapeDisplayView.selectedShape, str)) {
                    return;
                }
                // The selection is applied inside runWithoutNotify, then the external listener, if
                // any, is told the shape string.
                iconShapeDisplayView.runWithoutNotify(new MultiTaskRunnable2(9, iconShapeDisplayView, str));
                EventListener2 shapeSelectedListener = iconShapeDisplayView.iconShapeSelectedListener;
                if (shapeSelectedListener != null) {
                    shapeSelectedListener.report(str);
                }
                return;
            default:
                View viewFindViewById = radioGroup.findViewById(i);
                // A cleared check (id -1) finds no view, which leaves tag null and skips the
                // update.
                Object tag = viewFindViewById == null ? null : viewFindViewById.getTag();
                // Only buttons tagged with an icon option apply. Its package, name and mode
                // replace the theme's, while shape and custom-shape fields are kept from the
                // current theme JSON.
                if (tag instanceof FontOptionState) {
                    FontOptionState preset = (FontOptionState) tag;
                    ThemePreviewFragment fragment = (ThemePreviewFragment) obj;
                    IconThemeSettings iconThemeSettingsReadIconConfig = ThemeManager2.readIconConfig(fragment.currentThemeJson());
                    fragment.saveIcon(new IconSettings(preset.packageName, preset.label, preset.mode, (String) iconThemeSettingsReadIconConfig.iconShape, iconThemeSettingsReadIconConfig.styleLegacyIcons, (String) iconThemeSettingsReadIconConfig.customShapesJson, (String) iconThemeSettingsReadIconConfig.selectedCustomShapeId));
                    return;
                }
                return;
        }
    }
}
