package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import binding.ViewBinding;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * The classic mode's home page layer (its row in ClassicHomeScreenConfigFragment): the page grid,
 * labels on or off and the page paddings, in the ranges the host's preview clamps them to. Columns
 * and rows are the pair the host reads (columns getDockRows(), rows getDockColumns()). A change is
 * stored at once, reported, and the host's preview and summaries reload.
 */
public final class HomePageSettingPage extends BaseConfigFragment
        implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    public final ClassicHomeScreenConfigFragment previewHost;
    public DnaSettingSeekbar columns;
    public DnaSettingSeekbar rows;
    public DnaSettingSwitch showLabels;
    public DnaSettingSeekbar paddingHorizontal;
    public DnaSettingSeekbar paddingVertical;

    public HomePageSettingPage(FragmentHost page, ClassicHomeScreenConfigFragment previewHost, LayoutInflater inflater, ViewGroup container) {
        super(page, inflater, container);
        this.previewHost = previewHost;
    }

    public static ClassicSettings settings() {
        return ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
    }

    @Override
    public Object createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.classic_home_page_config_layout, container, false);
        columns = root.findViewById(R.id.home_page_columns);
        rows = root.findViewById(R.id.home_page_rows);
        showLabels = root.findViewById(R.id.home_page_show_labels);
        paddingHorizontal = root.findViewById(R.id.home_page_padding_h);
        paddingVertical = root.findViewById(R.id.home_page_padding_v);
        return (ViewBinding) () -> root;
    }

    @Override
    public int getTitle() {
        return R.string.setting_home_page;
    }

    @Override
    public void bindListeners() {
        ClassicSettings settings = settings();
        // Seekbars start at 0, so each shows its value less the range's lowest.
        bind(columns, 9, Math.max(4, Math.min(13, settings.getDockRows())) - 4);
        bind(rows, 9, Math.max(3, Math.min(12, settings.getDockColumns())) - 3);
        bind(paddingHorizontal, 18, Math.round(Math.max(0f, Math.min(0.18f, (Float) settings.pagePaddingHorizontal.getValue())) * 100));
        bind(paddingVertical, 12, Math.round(Math.max(0f, Math.min(0.12f, (Float) settings.pagePaddingVertical.getValue())) * 100));
        showLabels.setIgnoreStore(true);
        showLabels.setChecked((Boolean) settings.showLabels.getValue());
        showLabels.setOnCheckedChangeListener(this);
    }

    public final void bind(DnaSettingSeekbar seekbar, int max, int progress) {
        // This page stores the values itself, under the settings' own keys.
        seekbar.setIgnoreStore(true);
        seekbar.getSeekBar().setMax(max);
        seekbar.setProgress(progress);
        showValue(seekbar, progress);
        seekbar.setOnSeekBarChangeListener(this);
    }

    public final void showValue(DnaSettingSeekbar seekbar, int progress) {
        seekbar.setValueText(seekbar == columns ? String.valueOf(progress + 4)
                : seekbar == rows ? String.valueOf(progress + 3) : progress + "%");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DnaSettingSeekbar seekbar = seekBar == columns.getSeekBar() ? columns
                : seekBar == rows.getSeekBar() ? rows
                : seekBar == paddingHorizontal.getSeekBar() ? paddingHorizontal : paddingVertical;
        showValue(seekbar, progress);
        if (!fromUser) {
            return;
        }
        ClassicSettings settings = settings();
        TaggedHolder3 grid = (TaggedHolder3) settings.dockColumnsSource.get();
        if (seekbar == columns) {
            store((CachedResourceValue) grid.secondary, progress + 4);
        } else if (seekbar == rows) {
            store((CachedResourceValue) grid.primary, progress + 3);
        } else if (seekbar == paddingHorizontal) {
            store(settings.pagePaddingHorizontal, progress / 100f);
        } else {
            store(settings.pagePaddingVertical, progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        store(settings().showLabels, isChecked);
    }

    public final void store(CachedResourceValue value, Object newValue) {
        value.setValue(newValue);
        reportKeyChange(value.key);
        previewHost.refreshSummaries();
        previewHost.loadSettings();
        previewHost.pushToPreview();
    }
}
