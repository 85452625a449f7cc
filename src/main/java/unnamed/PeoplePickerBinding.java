package unnamed;

import binding.ViewBinding;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;

/**
 * Views of the people picker page (metro_people_picker_layout).
 */
public final class PeoplePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DnaSettingDescView count;
    public final TextView emptyView;
    public final RecyclerView list;
    public final TextInputEditText search;

    public PeoplePickerBinding(ConstraintLayout rootView, DnaSettingDescView count, TextView emptyView,
                               RecyclerView list, TextInputEditText search) {
        this.rootView = rootView;
        this.count = count;
        this.emptyView = emptyView;
        this.list = list;
        this.search = search;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
