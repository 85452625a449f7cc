// Kind 3 of FeaturedThemeAdapter, moved out of it: its WidgetStackEditModule constructor and the widget-stack member row bind of onBindViewHolder's default (reads WidgetEntry.icon/count, WidgetStackEditModule.pendingId, WidgetClickListener, WidgetActionListener, which this version lacks); this version's WidgetStackEditModule binds its rows with StackMemberAdapter, and `grep -rn "new FeaturedThemeAdapter(" src` builds only kind 1 (FeaturedThemesPanel), so it stays out of the build (left-out.txt).
package unnamed;

final class FeaturedThemeAdapterKind3 {
    public FeaturedThemeAdapter(WidgetStackEditModule module) {
        super();
        this.kind = 3;
        this.host = module;
        this.items = new ArrayList();
    }

    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int n) {
        switch (this.kind) {
            default: {
                FeaturedAppViewHolder holder = (FeaturedAppViewHolder) viewHolderBase;
                WidgetStackEditModule module = (WidgetStackEditModule) this.host;
                WidgetEntry entry = (WidgetEntry) ((ArrayList) this.items).get(n);
                LauncherItemEntity item = entry.item;
                String label = item.packageLabel;
                TextView textView = holder.titleView;
                ImageView imageView = holder.badgeIcon;
                View view = holder.actionLabel;
                ImageView imageView2 = holder.iconView;
                textView.setText(label == null || label.isEmpty() ? ((Context) module.context).getString(R.string.add_widget) : label);
                // Spans are rounded and clamped to at least 1, so 2.4 × 0.3 shows as "2×1", never
                // "2×0". Locale.US keeps the digits ASCII whatever the device locale is.
                holder.subtitleView.setText(String.format(Locale.US, "%d\u00d7%d", Math.max(1, Math.round(item.spanX)), Math.max(1, Math.round(item.spanY))));
                Bitmap icon = entry.icon;
                if (icon != null) {
                    imageView2.setImageBitmap(icon);
                    // The filter is cleared because a recycled holder may still carry the tint
                    // from an earlier fallback icon.
                    imageView2.clearColorFilter();
                } else {
                    imageView2.setImageResource(R.drawable.ic_widgets);
                    imageView2.setColorFilter(-4802884);
                }
                // When this widget is the pending one, badgeLayout is hidden and actionLabel
                // shown, and the reverse otherwise, so only one occupies the row. 8 is GONE and 0
                // is VISIBLE.
                boolean bl = module.pendingId == item.id;
                holder.badgeLayout.setVisibility(bl ? 8 : 0);
                view.setVisibility(bl ? 0 : 8);
                // The badge icon shows only when the entry count is positive.
                imageView.setVisibility(entry.count > 0 ? 0 : 8);
                // Listeners are reset on every bind because the holder is reused for other entries
                // and each listener captures this position's entry and item.
                holder.itemView.setOnClickListener(new IndexedClickListener(12, this));
                imageView.setOnClickListener(new WidgetClickListener(this, entry, item, 3));
                holder.actionIcon.setOnClickListener(new WidgetActionListener(this, item, 0));
                view.setOnClickListener(new WidgetActionListener(this, item, 1));
                return;
            }
        }
    }
}
