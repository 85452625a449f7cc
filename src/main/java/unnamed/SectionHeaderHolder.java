package unnamed;

import android.widget.TextView;

/** Holder of a section header row, which is just its title. */
public final class SectionHeaderHolder extends ViewHolderBase {
    public final TextView titleView;

    public SectionHeaderHolder(TextView titleView) {
        super(titleView);
        this.titleView = titleView;
    }
}
