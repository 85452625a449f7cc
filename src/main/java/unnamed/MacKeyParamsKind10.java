// Kind 10 of MacKeyParams, moved out of it (its constructor and call(), with `FutureCaller` from the implements list): a copy of a Google flags/config library step (a ListenableFuture chain over StepTask, ConfigSources.current() and Marker, which this version lacks); nothing in this version builds kind 10 (`grep -rn "MacKeyParams(" src` (.java and .kt; no ::new or .class): the only builder is unnamed.PageContainer.placePages, with the five-argument kind-1 form), so it stays out of the build (left-out.txt).
final class MacKeyParamsKind10 {
    public MacKeyParams(StepTask stepTask, UnknownFieldSet2 unknownFieldSet2, int i, ArrayList arrayList) {
        this.kind = 10;
        this.holder = stepTask;
        this.extra = unknownFieldSet2;
        this.size = i;
        this.value = arrayList;
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        StepTask stepTask = (StepTask) this.holder;
        UnknownFieldSet2 unknownFieldSet2 = ((UnknownFieldSet2) this.extra);
        int commonItemCount = size;

        List mItemSelector = (ArrayList) this.value;
        ListenableFuture commonItemCheck = Futures.immediateFuture(unknownFieldSet2);
        for (int i = 0; i < commonItemCount; i++) {
            Future future = (Future) mItemSelector.get(i);
            if (((Boolean) Futures.getUninterruptibly(future)).booleanValue()) {
                if (((List) stepTask.results).get(i) != null) {
                    LogUtil.error();
                    return null;
                }
                Marker marker = new Marker(1);
                ConfigSource source = ConfigSources.current();
                commonItemCheck = Futures.transformAsync(commonItemCheck, new StepTask(4, source, marker), DirectExecutor.INSTANCE);
            }
        }
        return commonItemCheck;
    }
}
