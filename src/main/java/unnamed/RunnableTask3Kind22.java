// Kind 22 of RunnableTask3, moved out of it: another version's entitlement refresh trigger (reads ValueHolder4.state as an EntitlementState with appContext/activeRequest/refresh(Context), which this version's ValueHolder4 lacks); nothing builds kind 22 (`grep -rn "new RunnableTask3(" src` and .kt: literal kinds 1, 3, 4, 5, 6, 8, 9, 13, 14, 15, 16, 18, 19, 21, 23, 24, 29; no variable kinds), so it stays out of the build (left-out.txt).
package unnamed;

final class RunnableTask3Kind22 {
            case 22: {
                ValueHolder4 holder4 = (ValueHolder4) target;
                EntitlementState state = holder4.state;
                Context context = state.appContext;
                // A holder that is no longer the active request does nothing, so a superseded
                // request cannot trigger a refresh.
                if (state.activeRequest == holder4 && context != null) {
                    state.refresh(context);
                }
                break;
            }

}
