// Kind 16 of TaskRunnable4, moved out of it: another version's icon-placeholder tint (reads an AppIconViewHolder2's loadGeneration/currentId/placeholderDrawable, a holder nothing in this version builds); only MacKeyParamsKind4 (already out) posts `new TaskRunnable4(16, this)`, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind16 {
            case 16: {
                MacKeyParams data = (MacKeyParams) payload;

                AppIconViewHolder2 holder = (AppIconViewHolder2) data.value;
                String componentName = (String) data.holder;
                int generation = data.size;

                final boolean shouldApplyColor;
                // The color is applied only if the holder is still on the same load generation and
                // still shows the same id. A load that finishes after the holder was rebound is
                // ignored. A null name only matches a null current id.
                if (holder.loadGeneration == generation) {
                    String current = holder.currentId;
                    final boolean stillMatches;

                    if (componentName != null) {
                        stillMatches = componentName.equals(current);
                    } else {
                        stillMatches = current == null;
                    }

                    shouldApplyColor = stillMatches;
                } else {
                    shouldApplyColor = false;
                }

                if (shouldApplyColor) {
                    holder.placeholderDrawable.setColor(((AppInfo) data.extra).getRank());
                }
                break;
            }
}
