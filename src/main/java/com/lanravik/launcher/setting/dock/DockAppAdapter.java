package com.lanravik.launcher.setting.dock;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.base.data.AppDataManager;
import com.lanravik.launcher.base.data.AppInfo;

import java.util.Collections;
import java.util.List;

import util.DensityUtils;

/** The dock's apps as icons in a row, reordered by dragging; it counts the moves made. */
public class DockAppAdapter extends RecyclerView.Adapter<DockAppAdapter.Holder> {
    public final List<AppInfo> apps = AppDataManager.getInstance().getAppInfos();
    public int changeCount;

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public Holder(ImageView view) {
            super(view);
            iconView = view;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = DensityUtils.dpToPx(48);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppInfo info = apps.get(position);
        holder.iconView.setImageBitmap(info.basicInfo != null ? info.basicInfo.getIcon() : null);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /** The app at from goes to to: the dock's order changes with it. */
    public void moveItem(int from, int to) {
        Collections.swap(apps, from, to);
        notifyItemMoved(from, to);
        changeCount++;
    }

    public int getChangeCount() {
        return changeCount;
    }
}
