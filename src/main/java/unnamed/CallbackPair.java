package unnamed;

/**
 * Routes data (and load failures) to first and labels to second; neither delegate is null-checked.
 */
public final class CallbackPair extends LabelCallback implements DataCallback {

    public final DataCallback first;

    public final LabelCallback second;

    public CallbackPair(DataCallback first, LabelCallback second) {
        super(-1, second);
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onLabel(IdLabelPair loadData) {
        second.onLabel(loadData);
    }

    @Override
    public final void onDataReady(Object data) {
        first.onDataReady(data);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        first.onLoadFailed(e);
    }
}
