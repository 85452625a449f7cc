// Kind 0 of ItemSpacingDecoration (the case of its offsets method f), moved out of it: another version's list spacing whose last row takes the bottom inset of the activity held by a ComponentHolder's `component` (this version's ComponentHolder, a Glide registry copy, has none); nothing builds kind 0 (`grep -rn "new ItemSpacingDecoration(" src --include=*.java --include=*.kt` -> QuickPanelView:58, kind 1, only), so it stays out of the build (left-out.txt).
package unnamed;

final class ItemSpacingDecorationKind0 {
         case 0:
            // Offsets are reset first, so a view with no position (-1) gets no spacing.
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            if (position == -1) {
               return;
            }

            RecyclerView.Adapter adapter = parent.getAdapter();
            int lastPosition = adapter != null ? adapter.getItemCount() - 1 : -1;
            // A single-item list takes only the top branch, so its one item gets spacing and no
            // bottom inset.
            if (position == 0) {
               outRect.top = spacing;
            } else if (position == lastPosition) {
               outRect.bottom = ((BaseActivity)(ComponentContext)((ComponentHolder)source).component).insets.bottom;
            }
            break;
}
