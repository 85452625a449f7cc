package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanravik.launcher.R;

/**
 * The settings table's list style page: the minimal home's four list styles (1 to 4, in
 * MinimalSettings.listStyle), the same choice as the minimal home's own ListStylePage.
 */
public final class ToggleSettingsFragment extends BaseSettingsPage {
    public MinimalSettings settings;

    @Override
    public final StyleButtons createBinding(LayoutInflater inflater) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] labels = {R.string.list_style_icon_with_label, R.string.list_style_dot_with_label,
                R.string.list_style_icon_only, R.string.list_style_label_only};
        View[] rows = new View[labels.length];
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setText(labels[i]);
            layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rows[i] = button;
        }
        return new StyleButtons(layout, rows[0], rows[1], rows[2], rows[3]);
    }

    @Override
    public final void setupViews() {
        settings = AppComponents.components.serviceContainer.get(MinimalSettings.class);
        View[] rows = rows();
        for (int i = 0; i < rows.length; i++) {
            int style = i + 1;
            setClickAction(rows[i], () -> {
                settings.listStyle.setValue(style);
                refresh();
            });
        }
        refresh();
    }

    public final View[] rows() {
        StyleButtons buttons = (StyleButtons) binding;
        return new View[]{buttons.first, buttons.second, buttons.third, buttons.fourth};
    }

    /** Checks the row of the stored style and clears the others. */
    public final void refresh() {
        int style = ((Integer) settings.listStyle.getValue()).intValue();
        View[] rows = rows();
        for (int i = 0; i < rows.length; i++) {
            ((RadioButton) rows[i]).setChecked(i + 1 == style);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.string.list_style;
    }
}
