// The onBindViewHolder default branch of MixedRowAdapter (its widget-stack mode, kind 4), moved out of it: another version's widget-stack editor row bind (reads IndexedClickAction and WidgetClickAction, which this version lacks); this version's editor, WidgetStackEditModule, lists its widgets with StackMemberAdapter, and no MixedRowAdapter(WidgetStackEditModule) is built, so it stays out of the build (left-out.txt).
package unnamed;

final class MixedRowAdapterWidgetStackCopy {
                final WidgetRowHolder widgetRowHolder = (WidgetRowHolder) baseViewHolder;
                final WidgetStackEditModule widgetStackEditModule = (WidgetStackEditModule) this.host;
                final WidgetItem widgetItem = (WidgetItem) ((ArrayList) this.items).get(n);
                final LauncherItemEntity info = widgetItem.info;
                final String label = info.packageLabel;
                final TextView titleView = widgetRowHolder.titleView;
                final ImageView optionsButton = widgetRowHolder.optionsButton;
                final View confirmView = widgetRowHolder.confirmView;
                final ImageView previewView = widgetRowHolder.previewView;
                String s;
                // A widget with a null or empty label is titled with the add-widget string.
                if (label == null || label.isEmpty()) {
                    s = ((Context) widgetStackEditModule.context).getString(R.string.add_widget);
                }
                else {
                    s = label;
                }
                titleView.setText(s);
                final Locale locale = Locale.US;
                // Each span is rounded and clamped to at least 1. For example, spans 2.4 and 0.3
                // display as "2×1".
                widgetRowHolder.sizeView.setText(Math.max(1, Math.round(info.spanX)) + "\u00d7" + Math.max(1, Math.round(info.spanY)));
                final Bitmap preview = widgetItem.preview;
                // Without a preview bitmap a generic widget icon is shown with a tint. The filter
                // is cleared when a bitmap is present so the tint does not carry over to a
                // recycled row.
                if (preview != null) {
                    previewView.setImageBitmap(preview);
                    previewView.clearColorFilter();
                }
                else {
                    previewView.setImageResource(R.drawable.ic_widgets);
                    previewView.setColorFilter(-4802884);
                }
                // While this widget is the one awaiting removal confirmation, its action buttons
                // are hidden and the confirm pill is shown in the same slot.
                final boolean confirming = widgetStackEditModule.lastTargetId == info.id;
                widgetRowHolder.actionsView.setVisibility(confirming ? 8 : 0);
                confirmView.setVisibility(confirming ? 0 : 8);
                // The options button appears only when the widget has at least one option.
                optionsButton.setVisibility((widgetItem.optionsCount > 0) ? 0 : 8);
                widgetRowHolder.itemView.setOnClickListener(new IndexedClickAction(14, this));
                optionsButton.setOnClickListener(new WidgetClickAction(this, widgetItem, info, 11));
                widgetRowHolder.removeButton.setOnClickListener(new ViewClickListener(this, info, 0));
                confirmView.setOnClickListener(new ViewClickListener(this, info, 1));
                return;
}
