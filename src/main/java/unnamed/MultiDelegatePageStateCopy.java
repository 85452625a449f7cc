// MultiDelegate.accept3 (its ObjectPredicate role; the `        ObjectPredicate,` line of its implements list moved with it), moved out of it: another version's page-session observer (AppController.session/options, Options.state, BasePage.events, GesturePage.getGestureLayout, which this version lacks; no twin found); nothing in this version hands a MultiDelegate to a card stack or any ObjectPredicate user, so it stays out of the build (left-out.txt).
final class MultiDelegatePageStateCopy {
        ObjectPredicate,

    @Override
    public boolean accept3(Object resultBuilder) {
        AppController data = (AppController) resultBuilder;
        BasePage activity = (BasePage) primary;
        int state = data.session.getState();
        // Only these session states re-enable the back gesture; others leave it unchanged.
        if (state == 7 || state == 5 || state == 10004 ||
                state == 10002 || state == 10003 || state == 1) {
            ((GesturePage) activity).getGestureLayout().setDisallowBackGesture(false);
        }
        // The event is emitted on every call, whatever the state.
        activity.events.emit(new ObservableValue(data));
        // Only ever sets TRUE; a disabled option leaves the previous state.
        if (data.options.enabled) {
            ((Options) secondary).state = Boolean.TRUE;
        }
        return false;
    }

}
