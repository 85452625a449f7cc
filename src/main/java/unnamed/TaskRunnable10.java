package unnamed;

public final class TaskRunnable10 implements TouchListener {
    public final int kind;
    public final BaseItemFactory target;
    public final BaseViewHolder payload;

    public TaskRunnable10(BaseItemFactory listener, BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.target = listener;
        this.payload = holder;
    }

    @Override
    public final void onReset() {
        switch (this.kind) {
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemReset(holder.view, holder.getPosition());
                return;
            default:
                BaseItemFactory factory = this.target;
                BaseViewHolder holder2 = this.payload;
                factory.callback.onItemReset(holder2.view, holder2.getPosition());
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemFinish(holder.view, holder.getPosition());
                return;
            default:
                BaseItemFactory factory = this.target;
                BaseViewHolder holder2 = this.payload;
                factory.callback.onItemFinish(holder2.view, holder2.getPosition());
                return;
        }
    }
}
