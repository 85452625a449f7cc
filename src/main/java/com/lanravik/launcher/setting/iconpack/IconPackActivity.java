package com.lanravik.launcher.setting.iconpack;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.home.IconPackDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.Unbinder;
import common.AppDataRepository;
import executor.AsyncExecutor;
import util.DensityUtils;

/**
 * The installed icon packs: each row shows a pack's app icon and name and opens its icons
 * (IconPackDetails under "ICON_PACK_DETAIL"). The packs are read off the main thread while the
 * progress bar shows.
 */
public class IconPackActivity extends BaseActivity {

    public TextView mTitle;
    public TextView mSubtitle;
    public TextView desc;
    public TextView subDesc;
    public RecyclerView mRv;
    public ContentLoadingProgressBar contentLoadingProgressBar;

    public Unbinder unbinder;
    public PackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_pack;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        unbinder = new IconPackActivity_ViewBinding(this, getWindow().getDecorView());
    }

    @Override
    public void setupView() {
        super.setupView();
        mTitle.setText(R.string.icon_pack);
        adapter = new PackAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        loadIconPacks();
    }

    public final void loadIconPacks() {
        contentLoadingProgressBar.show();
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<AppDataRepository.IconPack> packs = new ArrayList<>(AppDataRepository.getInstance().getIconPacks().values());
                // Listed by name, as the pack pickers show them.
                Collections.sort(packs, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        contentLoadingProgressBar.hide();
                        desc.setText(getResources().getQuantityString(R.plurals.icon_pack_size, packs.size(), packs.size()));
                        adapter.setPacks(packs);
                    }
                });
            }
        });
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** One row per pack: its app icon and name; a tap opens the pack's icons. */
    public static class PackAdapter extends RecyclerView.Adapter<PackAdapter.PackHolder> {
        public final List<AppDataRepository.IconPack> packs = new ArrayList<>();

        public void setPacks(List<AppDataRepository.IconPack> list) {
            packs.clear();
            packs.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return packs.size();
        }

        @Override
        public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dpToPx(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(parent.getContext());
            int size = DensityUtils.dpToPx(40);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setTextSize(16);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            labelParams.setMarginStart(padding);
            row.addView(label, labelParams);
            return new PackHolder(row, icon, label);
        }

        @Override
        public void onBindViewHolder(PackHolder holder, int position) {
            AppDataRepository.IconPack pack = packs.get(position);
            holder.label.setText(pack.name);
            Drawable drawable;
            try {
                drawable = holder.itemView.getContext().getPackageManager().getApplicationIcon(pack.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since the scan: no icon.
                drawable = null;
            }
            holder.icon.setImageDrawable(drawable);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pack is read off the main thread first (its loader never blocks the main
                    // thread), so the icon screen finds it read.
                    AsyncExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            pack.load();
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle data = new Bundle();
                                    data.putString("ICON_PACK_DETAIL", pack.packageName);
                                    BaseActivity.launchWithBundle(v.getContext(), IconPackDetails.class, data);
                                }
                            });
                        }
                    });
                }
            });
        }

        public static class PackHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView label;

            public PackHolder(View itemView, ImageView icon, TextView label) {
                super(itemView);
                this.icon = icon;
                this.label = label;
            }
        }
    }
}
