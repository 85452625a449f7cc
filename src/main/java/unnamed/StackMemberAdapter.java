package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The members of a widget stack in the stack editor, one row each with the widget's preview and
 * label. Tapping a row marks it; tapping the marked row again removes it from the stack (see
 * WidgetStackEditModule.updateStack). Rows are reordered by dragging (ListSwapCallback).
 */
public final class StackMemberAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final WidgetStackEditModule module;
    public final ArrayList<StackMemberItem> items = new ArrayList<>();

    public StackMemberAdapter(WidgetStackEditModule module) {
        this.module = module;
    }

    public final void notifyMoved(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(parent.getContext());
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        MemberHolder row = (MemberHolder) holder;
        StackMemberItem item = items.get(position);
        LauncherItemEntity metadata = item.metadata;
        row.preview.setImageBitmap(item.preview);
        row.label.setText(metadata.packageLabel == null ? "" : metadata.packageLabel);
        // The marked member waits for a second tap, which removes it.
        row.itemView.setActivated(module.lastTargetId == metadata.id);
        row.itemView.setAlpha(module.lastTargetId == metadata.id ? 0.6f : 1.0f);
        row.itemView.setOnClickListener(v -> WidgetStackEditModule.updateStack(module, metadata));
    }

    /** A member row: preview image, then the label. */
    public static final class MemberHolder extends BaseViewHolder {
        public final ImageView preview;
        public final TextView label;

        public MemberHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = AppUtils5.dipToPx(8);
            row.setPadding(padding, padding, padding, padding);
            preview = new ImageView(context);
            int size = AppUtils5.dipToPx(44);
            row.addView(preview, new LinearLayout.LayoutParams(size, size));
            label = new TextView(context);
            label.setTextColor(0xFFFFFFFF);
            label.setPaddingRelative(padding * 2, 0, 0, 0);
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }
}
