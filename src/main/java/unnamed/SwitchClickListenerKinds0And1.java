// Kinds 0 and 1 of SwitchClickListener (its onClick cases), moved out of it: the drag handles of ListItemFactory's rows; their only builders are ListItemFactory:151/210, and ListItemFactory is constructed only by SearchResultsFragment:118, which nothing in this version constructs, so they stay out of the build (left-out.txt).
final class SwitchClickListenerKinds0And1 {
            case 0: {
                DragListener listener = ((ListItemFactory) firstArg).dragListener;
                BaseViewHolder holder = (ViewHolder2) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
            case 1: {
                DragListener listener = ((ListItemFactory) firstArg).dragListener;
                BaseViewHolder holder = (CategoryItemViewHolder) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
}
