package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coming calendar events, one line each, under a summary line. While the list is
 * empty an empty-state line shows instead.
 */
public class AgendaView extends LinearLayout implements AgendaSummaryView {
    public final TextView summaryView;
    public final LinearLayout eventsView;
    public final TextView emptyView;
    public final ArrayList items = new ArrayList();

    public AgendaView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        summaryView = new TextView(context);
        summaryView.setVisibility(GONE);
        addView(summaryView);
        eventsView = new LinearLayout(context);
        eventsView.setOrientation(VERTICAL);
        addView(eventsView);
        emptyView = new TextView(context);
        emptyView.setText(R.string.agenda_empty);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    /**
     * Shows items, which are agenda events; showEmpty says whether an empty list shows the
     * empty-state line.
     */
    public void setItems(List list, boolean showEmpty) {
        items.clear();
        items.addAll(list);
        eventsView.removeAllViews();
        for (Object item : list) {
            TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setText(item instanceof AgendaEvent ? ((AgendaEvent) item).title : String.valueOf(item));
            eventsView.addView(line);
        }
        emptyView.setVisibility(list.isEmpty() && showEmpty ? VISIBLE : GONE);
    }

    @Override
    public void setAgendaSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
    }
}
