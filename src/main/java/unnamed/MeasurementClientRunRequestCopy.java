// runRequest/runRequestImpl of MeasurementClient, moved out of it: a copy of androidx privacy-sandbox MeasurementManager's coroutine-scoped source-registration step over TransactionRequest/ProcessingBlock, which this version lacks; nothing calls either (`grep -rn "runRequest" src`: only these two), so they stay out of the build (left-out.txt).
final class MeasurementClientRunRequestCopy {
    public Object runRequest(TransactionRequest transactionRequest, Continuation<? super Unit> continuation) {
        return runRequestImpl(this, transactionRequest, continuation);
    }


    public static Object runRequestImpl(MeasurementClient client, TransactionRequest transactionRequest, Continuation<? super Unit> continuation) {
        Object execute = CodecUtils.execute(new ProcessingBlock(client, (Continuation) null, 1), continuation);
        // Callers must pass COROUTINE_SUSPENDED back up unchanged. Any other result is reported as
        // Unit.
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

}
