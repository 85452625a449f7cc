package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the locked apps pages, one app (AppEntry) each: its name, its package or profile
 * label and a switch that shows whether it is locked. Kind 1 lists the locked apps, kind 2 is the
 * picker of all apps; a flipped switch goes to the callback, which locks or asks to unlock.
 */
public final class LockedAppsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final int kind;
    public final SwitchCallback callback;
    public final ArrayList<AppEntry> items = new ArrayList<>();
    /** Whether the alphabet slider sits on the start side, so rows leave room for it. */
    public boolean rtlPadding;
    public final ItemObservable mObservable = new ItemObservable(this);
    public final Differ differ = new Differ(this);

    public LockedAppsAdapter(int kind, SwitchCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public final void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent.getContext());
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        AppEntry app = items.get(position);
        int start = rtlPadding ? LauncherUtils.dpToPxInt(28.0f) : 0;
        row.itemView.setPaddingRelative(start + row.basePadding, row.basePadding, row.basePadding, row.basePadding);
        row.name.setText(app.subtitle);
        row.detail.setText(app.label);
        row.toggle.setOnCheckedChangeListener(null);
        row.toggle.setChecked(app.isHidden);
        row.toggle.setOnCheckedChangeListener((button, checked) -> {
            // The switch shows the stored state until the callback's lock or unlock lands.
            button.setChecked(app.isHidden);
            callback.handleResult(app, checked);
        });
        row.itemView.setOnClickListener(v -> row.toggle.toggle());
    }

    /** A row: name and detail on the start side, the lock switch on the end side. */
    public static final class RowHolder extends BaseViewHolder {
        public final TextView name;
        public final TextView detail;
        public final SwitchCompat toggle;
        public final int basePadding;

        public RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            basePadding = LauncherUtils.dpToPxInt(12.0f);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            detail = new TextView(context);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            texts.addView(name);
            texts.addView(detail);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            toggle = new SwitchCompat(context);
            row.addView(toggle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Tells the list that rows changed. */
    public static final class ItemObservable {
        private final LockedAppsAdapter adapter;

        public ItemObservable(LockedAppsAdapter adapter) {
            this.adapter = adapter;
        }

        public final void notifyItemRangeChanged(int start, int count) {
            adapter.notifyItemRangeChanged(start, count);
        }
    }

    /** Takes a new list of apps, shows it and then runs the given callback. */
    public static final class Differ {
        private final LockedAppsAdapter adapter;

        public Differ(LockedAppsAdapter adapter) {
            this.adapter = adapter;
        }

        public final void submit(List list, Runnable onSubmitted) {
            adapter.setItems(list);
            if (onSubmitted != null) {
                onSubmitted.run();
            }
        }
    }
}
