package agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

import azlist.AzEntry;
import calendar.Appointment;

/**
 * The agenda list: one row per event (type 1, the event as data) and a last "more" row (type 2)
 * that opens the calendar further ahead.
 */
public class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_MORE = 2;

    private final List<AzEntry> items = new ArrayList<>();

    public void setData(List<Appointment> appointments) {
        items.clear();
        if (appointments != null) {
            for (Appointment appointment : appointments) {
                items.add(new AzEntry(TYPE_EVENT, appointment));
            }
        }
        items.add(new AzEntry(TYPE_MORE, null));
    }

    public AzEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == TYPE_MORE ? R.layout.more_agenda_item : R.layout.agenda, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AzEntry entry = items.get(position);
        if (entry.type != TYPE_EVENT) {
            return;
        }
        Appointment appointment = (Appointment) entry.data;
        TextView title = holder.itemView.findViewById(R.id.primary_text);
        TextView time = holder.itemView.findViewById(R.id.secondary_text);
        title.setText(appointment.title);
        time.setText(appointment.allDay
                ? holder.itemView.getContext().getString(R.string.agenda_all_day)
                : appointment.formatTime(appointment.startTime));
    }
}
