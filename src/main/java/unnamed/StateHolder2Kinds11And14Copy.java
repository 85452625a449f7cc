// Part of StateHolder2, moved out of it: get()'s case 11 (a Dagger-generated factory: AppEntry over an EntrySource provider; notifyChanged went back (over PlanCompletion/LaunchPlan), case 14, datatransport's EventStore factory, went back, and so did process, the CryptoTransform role, with SmallBlockCipher joined to CryptoTransform). Nothing builds those kinds or payloads (`grep -rn "new StateHolder2(" src`: kinds 0, 5, 8, 10, 17, 18, 26, 27, 30 and the single-purpose constructors (appDrawerView/isCreate, JsonConverter's writer, HoloSettingsController, NativeSearchAdProvider); none passes a cipher, a CompletionListener, or kind 11/14), and `grep -rn "\.process(\|notifyChanged()" src` finds no call on a StateHolder2, so this stays out of the build (left-out.txt). The owner's class line lost CryptoTransform (only process implemented it) and SqlProgram (the first-commit name of the query interface whose role StateHolder2 now fills as SqlQuerySource; it held none of SqlProgram's bind methods); it read: public class StateHolder2 implements Consumer3, ObjectPredicate, Callback4, CryptoTransform, Transformer, CacheStrategy, SqlProgram, BitmapDecodeCallback, ValueListener, ResultCallback3, Callback2,
final class StateHolder2Kinds11And14Copy {
    public Object get() {
        switch (this.type) {
            case 11:
                return new AppEntry((EntrySource) ((ValueProvider) this.data).get(), (ContextChain) ((ValueHolder3) this.extra).value);
        }
    }
}
