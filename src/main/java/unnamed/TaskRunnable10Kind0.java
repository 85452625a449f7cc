// Kind 0 of TaskRunnable10 (its onReset and onFinish cases), moved out of it: ListItemFactory's row reset/finish callbacks; the only builder of kind 0 is ListItemFactory:257, and ListItemFactory is constructed only by SearchResultsFragment:118, which nothing in this version constructs, so it stays out of the build (left-out.txt). The owner keeps the default branches (the BaseItemFactory callback).
final class TaskRunnable10Kind0 {
    // onReset:
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemReset(holder.view, holder.getPosition());
                return;
    // onFinish:
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemFinish(holder.view, holder.getPosition());
                return;
}
