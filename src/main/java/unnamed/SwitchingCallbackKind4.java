// Case 4 of SwitchingCallback.runTask, moved out of it: another version's widget-search step (reads WidgetHost.executor and builds SwitchTask, which this version lacks); nothing in this version builds this kind (`grep -rn "new SwitchingCallback(" src`: 0, 1, 2, 7, 8, 11, 13, 14, 17, 19, 21, 22, 25, 26), so it stays out of the build (left-out.txt).
final class SwitchingCallbackKind4 {
            case 4: {
                WidgetHost widgetHost = (WidgetHost) this.arg1;
                DelayedList delayedList = (DelayedList) this.arg2;
                SearchResult searchResult = (SearchResult) this.arg3;
                widgetHost.executor.execute(new SwitchTask(widgetHost, delayedList, searchResult, 8));
                return;
            }
}
