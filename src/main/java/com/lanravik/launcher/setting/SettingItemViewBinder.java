package com.lanravik.launcher.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Shows a SettingItem as a row: icon, title and (when set) the summary under it; a tap runs the
 * item's listener.
 */
public class SettingItemViewBinder extends ItemViewBinder<SettingItem, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new SettingItemHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, SettingItem payload) {
        SettingItemHolder row = (SettingItemHolder) holder;
        final SettingItem item = payload;
        if (item.icon != 0) {
            row.iconView.setImageResource(item.icon);
            row.iconView.setVisibility(View.VISIBLE);
        } else {
            row.iconView.setVisibility(View.GONE);
        }
        row.titleView.setText(item.name);
        row.summaryView.setText(item.summary);
        row.summaryView.setVisibility(TextUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    item.listener.onClick();
                }
            }
        });
    }

    static class SettingItemHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView summaryView;

        SettingItemHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight((int) (64 * density));
            int padding = (int) (16 * density);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TypedValue ripple = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
                row.setBackgroundResource(ripple.resourceId);
            }

            iconView = new ImageView(context);
            int iconSize = (int) (24 * density);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMarginEnd(padding * 2);
            row.addView(iconView, iconParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            summaryView = new TextView(context);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            summaryView.setAlpha(0.7f);
            texts.addView(titleView);
            texts.addView(summaryView);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
