package unnamed;

public final class DispatchConsumer {
	public final int type;
	public final Object target;

	public DispatchConsumer(int i, Object obj) {
		this.type = i;
		this.target = obj;
	}

	public final void dispatch(IdLabelPair idLabelPair) {
		int i = this.type;
		final Object obj = this.target;
		// Type 0 hands the pair to the pair handler. Any other type reports it to the task
		// callback as a failure, with false.
		switch (i) {
			case 0:
				PairHandler.handle((PairHandler) obj, idLabelPair);
				return;
			default:
				((TaskCallback) obj).reportFailure(idLabelPair, false);
				return;
		}
	}
}
