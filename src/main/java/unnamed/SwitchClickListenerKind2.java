// Kind 2 of SwitchClickListener, moved out of it: another version's app-drawer drag start (reads AppDrawerAdapter.dragListener, which this version's adapter lacks); nothing builds kind 2 (`grep -rn "SwitchClickListener(2," src`, .java/.kt: none; AppDrawerAdapter's app-row click is kind 26), so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchClickListenerKind2 {
            case 2: {
                DragListener listener = ((AppDrawerAdapter) firstArg).dragListener;
                BaseViewHolder holder = (ItemViewHolder) secondArg;
                listener.onDragStart(holder.view, holder.getBindingAdapterPosition());
                return;
            }
}
