// Kinds 9 and 10 of IndexedTaskRunnable, moved out of it: another version's steps whose members this version lacks (an upcoming-alarm/calendar-event lookup reading PendingCallback.destroyed/requestToken/clock/context/findNextEvent/mainExecutor; an AppCache delegate result through ImageTransformer.onResult(int, Object)); nothing in this version builds these kinds (`grep -rn "new IndexedTaskRunnable(" src`: kinds 1, 2, 4, 5, 6, 8, 11, 12, 15, 16, 17, 18, 19, 21, 22, 23, 26), so they stay out of the build (left-out.txt).
package unnamed;

final class IndexedTaskRunnableKinds {
            case 9:
                PendingCallback pendingCallback = (PendingCallback) this.target;
                int eventIndex = this.index;
                DispatchConsumer2 eventConsumer = (DispatchConsumer2) this.argument;
                // The request is skipped entirely if the callback was destroyed or superseded.
                if (!pendingCallback.destroyed && eventIndex == pendingCallback.requestToken) {
                    pendingCallback.clock.getClass();
                    // One timestamp is used for the alarm filter, the event lookup, and the
                    // result.
                    long currentTimeMillis = System.currentTimeMillis();
                    TimeZone timeZone = TimeZone.getDefault();
                    ArrayList events = new ArrayList(2);
                    try {
                        AlarmManager alarmManager = (AlarmManager) pendingCallback.context.getSystemService("alarm");
                        AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager != null ? alarmManager.getNextAlarmClock() : null;
                        // Alarms whose trigger time has already passed are dropped.
                        if (nextAlarmClock != null && nextAlarmClock.getTriggerTime() >= currentTimeMillis) {
                            events.add(new UpcomingEvent(1, nextAlarmClock.getTriggerTime(), nextAlarmClock.getTriggerTime(), 0L, "", false, Collections.EMPTY_LIST, nextAlarmClock.getShowIntent()));
                        }
                    } catch (RuntimeException e) {
                    }
                    try {
                        UpcomingEvent summary = pendingCallback.findNextEvent(currentTimeMillis, timeZone);
                        if (summary != null) {
                            events.add(summary);
                        }
                    } catch (RuntimeException e) {
                    }
                    events.sort(new SortComparator(3, timeZone));
                    ResultEvent result = new ResultEvent(currentTimeMillis, events);
                    pendingCallback.mainExecutor.getClass();
                    ThreadUtils.runOnMain(new TaskRunnable17(pendingCallback, eventIndex, eventConsumer, result, 6));
                    break;
                }
                break;
            case 10:
                AppCache flickView = (AppCache) this.target;
                int cacheIndex = this.index;
                Object value = this.argument;
                ((ImageTransformer) flickView.delegate).onResult(cacheIndex, value);
                break;
}
