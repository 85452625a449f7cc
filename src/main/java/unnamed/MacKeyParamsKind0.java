// Kind 0 of MacKeyParams, moved out of it (its constructor): another version's bound-service listener holder (BoundListener, which this version lacks, with a context and a scheduled executor); nothing in this version builds kind 0 (`grep -rn "MacKeyParams(" src` (.java and .kt; no ::new or .class): the only builder is unnamed.PageContainer.placePages, with the five-argument kind-1 form), so it stays out of the build (left-out.txt).
final class MacKeyParamsKind0 {
    public MacKeyParams(Context context, ScheduledExecutorService schExec) {
        this.kind = 0;
        this.value = new BoundListener(this);
        this.size = 1;

        this.extra = schExec;
        this.holder = context.getApplicationContext();
    }
}
