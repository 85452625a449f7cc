package holosphere;

import android.content.pm.LauncherActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.dna.model.data.bean.HoloItemData;
import com.lanravik.launcher.dna.user.SphereRepository;

import java.util.List;

/** AppSphereManager's rows: one per app on the holo sphere; a tap takes the app off the sphere. */
public class SphereAdapter extends RecyclerView.Adapter<SphereAdapter.SphereHolder> {

    public interface OnSphereClickListener {
        void onSphereClick();
    }

    public static class SphereHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public SphereHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    private final OnSphereClickListener listener;

    public SphereAdapter(OnSphereClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SphereHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SphereHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SphereHolder holder, int position) {
        HoloItemData item = SphereRepository.getInstance().getSpheres().get(position);
        LauncherActivityInfo info = KeyboardUtils.findActivityInfo(item.appKey);
        holder.label.setText(info != null ? info.getLabel() : item.appKey);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getBindingAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                List<HoloItemData> spheres = SphereRepository.getInstance().getSpheres();
                spheres.remove(index);
                notifyItemRemoved(index);
                listener.onSphereClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return SphereRepository.getInstance().getSpheres().size();
    }
}
