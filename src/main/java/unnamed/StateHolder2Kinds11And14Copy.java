// Parts of StateHolder2, moved out of it: notifyChanged (another version's launch-plan filing: CompletionListener.item/plan, LaunchPlan; no interface of the class declares it) and get()'s case 11 (a Dagger-generated factory: AppEntry over an EntrySource provider; case 14, datatransport's EventStore factory, went back, and so did process, the CryptoTransform role, with SmallBlockCipher joined to CryptoTransform). Nothing builds those kinds or payloads (`grep -rn "new StateHolder2(" src`: kinds 0, 5, 8, 10, 17, 18, 26, 27, 30 and the single-purpose constructors (appDrawerView/isCreate, JsonConverter's writer, HoloSettingsController, NativeSearchAdProvider); none passes a cipher, a CompletionListener, or kind 11/14), and `grep -rn "\.process(\|notifyChanged()" src` finds no call on a StateHolder2, so this stays out of the build (left-out.txt). The owner's class line lost CryptoTransform (only process implemented it) and SqlProgram (the first-commit name of the query interface whose role StateHolder2 now fills as SqlQuerySource; it held none of SqlProgram's bind methods); it read: public class StateHolder2 implements Consumer3, ObjectPredicate, Callback4, CryptoTransform, Transformer, CacheStrategy, SqlProgram, BitmapDecodeCallback, ValueListener, ResultCallback3, Callback2,
final class StateHolder2Kinds11And14Copy {
    /**
     * Files every plan item under the id in data and notifies once for the completed item. The
     * switch then runs on the main thread.
     */
    @Override
    public void notifyChanged() {
        CompletionListener completionListener = (CompletionListener) this.extra;
        LauncherItemEntity homeMetadata = (LauncherItemEntity) completionListener.item;
        LaunchPlan plan = (LaunchPlan) completionListener.plan;
        Iterator it = ((ArrayList) plan.items).iterator();
        while (it.hasNext()) {
            ((WorkspaceManager) plan.workspace).putItem(((LauncherItemEntity) this.data).id, (LauncherItemEntity) it.next());
        }
        ((WorkspaceManager) plan.workspace).notifyListeners(homeMetadata.id);
        SwitchingCallback switchingCallback = (SwitchingCallback) plan.callback;
        ThreadUtils.runOnMain(new TaskRunnable14(21, switchingCallback, homeMetadata));
    }

    public Object get() {
        switch (this.type) {
            case 11:
                return new AppEntry((EntrySource) ((ValueProvider) this.data).get(), (ContextChain) ((ValueHolder3) this.extra).value);
        }
    }
}
