package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanravik.launcher.R;

/**
 * The minimal home's list style page: four choices (icon with label, dot with label, icon only,
 * label only, stored as 1 to 4). A tap goes to MultiTypeHolder3.onItemClick, which stores the
 * style, updates the parent page's preview and checks the chosen row.
 */
public final class ListStylePage extends BaseConfigFragment {
    public final MinimalSettingsFragment mkSettingsFragment;
    public final Model model = new Model();
    /** The last chosen style with the high bit set (see MultiTypeHolder3.onItemClick). */
    public int selectedMode;

    public ListStylePage(FragmentHost host, MinimalSettingsFragment parent, LayoutInflater inflater, ViewGroup root) {
        super(host, inflater, root);
        this.mkSettingsFragment = parent;
    }

    public static MinimalSettings getSettings() {
        return ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
    }

    @Override
    public int getTitle() {
        return R.string.list_style;
    }

    @Override
    public Object inflateBinding(LayoutInflater inflater, ViewGroup root) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] labels = {R.string.list_style_icon_with_label, R.string.list_style_dot_with_label,
                R.string.list_style_icon_only, R.string.list_style_label_only};
        View[] rows = new View[labels.length];
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setText(labels[i]);
            button.setMinHeight(Math.round(48.0f * context.getResources().getDisplayMetrics().density));
            layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rows[i] = button;
        }
        return new StyleButtons(layout, rows[0], rows[1], rows[2], rows[3]);
    }

    @Override
    public void bindListeners() {
        StyleButtons buttons = (StyleButtons) this.binding;
        OnItemClickListener listener = new MultiTypeHolder3(15, this);
        for (View row : new View[]{buttons.first, buttons.second, buttons.third, buttons.fourth}) {
            row.setOnClickListener(listener::onItemClick);
        }
        refresh(model.settings.value);
    }

    @Override
    public void onShow() {
        refresh(model.settings.reload());
    }

    /** Checks the row of the given style (1 to 4) and clears the others. */
    public final void refresh(int style) {
        StyleButtons buttons = (StyleButtons) this.binding;
        View[] rows = {buttons.first, buttons.second, buttons.third, buttons.fourth};
        for (int i = 0; i < rows.length; i++) {
            ((RadioButton) rows[i]).setChecked(i + 1 == style);
        }
    }

    /** What the page edits. */
    public static final class Model {
        public final StyleSetting settings = new StyleSetting();
    }

    /** The stored list style (MinimalSettings.listStyle); value is the style last read or set. */
    public static final class StyleSetting {
        public int value = ((Integer) getSettings().listStyle.getValue()).intValue();

        public int reload() {
            value = ((Integer) getSettings().listStyle.getValue()).intValue();
            return value;
        }

        public void setStyle(int style) {
            value = style;
            getSettings().listStyle.setValue(style);
        }
    }
}
