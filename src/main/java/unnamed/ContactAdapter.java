package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanravik.launcher.R;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * The people picker's list: one row per contact with its photo, name and a switch that shows
 * whether it is chosen. Flipping the switch hands the row to the callback.
 */
public final class ContactAdapter extends ListAdapter<ContactRow, AppViewHolder> {
    public static final DiffUtil.ItemCallback<ContactRow> DIFF = new DiffUtil.ItemCallback<ContactRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContactRow a, @NonNull ContactRow b) {
            return Objects.equals(a.lookupKey, b.lookupKey);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContactRow a, @NonNull ContactRow b) {
            return a.chosen == b.chosen && Objects.equals(a.displayName, b.displayName)
                    && Objects.equals(a.photoUri, b.photoUri);
        }
    };
    public final Consumer<ContactRow> callback;
    // Told when a row's lock switch is flipped through CheckBoxClickListener; may stay null.
    public LockListener listener;

    /** Receives a contact's new locked state. */
    public interface LockListener {
        void onLockChanged(Contact contact, boolean locked);
    }

    public ContactAdapter(Consumer<ContactRow> callback) {
        super(DIFF);
        this.callback = callback;
    }

    @NonNull
    @Override
    public final AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.content.Context context = parent.getContext();
        int pad = Math.round(context.getResources().getDisplayMetrics().density * 12.0F);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int iconSize = Math.round(context.getResources().getDisplayMetrics().density * 44.0F);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.app_icon);
        row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(context);
        label.setId(R.id.app_label);
        label.setTextSize(16.0F);
        TextView subtitle = new TextView(context);
        subtitle.setId(R.id.app_subtitle);
        subtitle.setTextSize(13.0F);
        texts.addView(label);
        texts.addView(subtitle);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        textParams.leftMargin = pad;
        row.addView(texts, textParams);
        Switch chosenSwitch = new Switch(context);
        chosenSwitch.setId(R.id.app_locked_switch);
        row.addView(chosenSwitch);
        return new AppViewHolder(this, row);
    }

    @Override
    public final void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ContactRow row = getItem(position);
        holder.appLabel.setText(row.displayName);
        holder.appSubtitle.setText(row.phoneNumber == null ? "" : row.phoneNumber);
        holder.appSubtitle.setVisibility(TextUtils.isEmpty(row.phoneNumber) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(row.photoUri)) {
            holder.appIcon.setImageResource(android.R.drawable.sym_contact_card);
        } else {
            holder.appIcon.setImageURI(Uri.parse(row.photoUri));
        }
        holder.lockedSwitch.setOnCheckedChangeListener(null);
        holder.lockedSwitch.setChecked(row.chosen);
        holder.lockedSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked != row.chosen && callback != null) {
                callback.accept(row);
            }
        });
        holder.itemView.setOnClickListener(view -> holder.lockedSwitch.toggle());
    }
}
