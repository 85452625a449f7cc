package unnamed;

import android.database.DataSetObserver;

/** Marks a widget tap session when a list inside the widget changes its data during the tap. */
public final class SessionDataObserver extends DataSetObserver {
    public final WidgetTapSession session;

    public SessionDataObserver(WidgetTapSession session) {
        this.session = session;
    }

    @Override
    public final void onChanged() {
        this.session.dataChanged = true;
    }

    @Override
    public final void onInvalidated() {
        this.session.dataChanged = true;
    }
}
