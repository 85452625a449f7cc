// The default body of MultiDispatcher.onResult(List), moved out of it: another version's launch-frequency step for a category list (SuggestionFeature listeners, then AppListView.update(list, null), which this version's AppListView lacks) on a CategoryPanel target; no built kind that reaches this default (3, 10, 26, 28: the others have cases) has a CategoryPanel target or is handed on as a list callback, so it stays out of the build (left-out.txt); the default now just returns.
final class MultiDispatcherKindDefaultListCopy {
                // Each label's launchCount is incremented in place before it is forwarded.
                final ArrayList<LauncherAppItem> list1 = new ArrayList<>();
                for (LauncherAppItem label : ((List<LauncherAppItem>) list)) {
                    ++label.freq;
                    list1.add(label);
                    final SuggestionFeature tracker = (SuggestionFeature) AppContainer.instance.get(SuggestionFeature.class);
                    final int count = label.freq;
                    final WeakHashMap b = tracker.listeners;
                    AppLogger.log("appFreqListenerWeakMap.size: " + b.size());
                    for (Object o : b.keySet()) {
                        final FrequencyListener p = (FrequencyListener) o;
                        // Listeners whose threshold is below the new count are rescheduled. The
                        // first time, the full delay applies; after that, half the remaining time.
                        if (p.threshold < count) {
                            final long delay = p.delay;
                            if (p.startTime == null) {
                                p.startTime = System.currentTimeMillis();
                                EventBus.postDelayed(p, delay);
                            } else {
                                EventBus.cancel(p);
                                final long currentTimeMillis = System.currentTimeMillis();
                                final Long start = p.startTime;
                                // For example, a delay of 60000 with 20000 elapsed gives 20000,
                                // which is posted delayed. With 50000 elapsed it gives 5000, below
                                // 10000, so it posts at once.
                                long remaining = (delay - (currentTimeMillis - ((start == null) ? 0L : start))) / 2L;
                                if (remaining < 10000L) {
                                    EventBus.post(p);
                                } else {
                                    EventBus.postDelayed(p, remaining);
                                }
                            }
                        }
                    }
                }
                final CategoryPanel holder = (CategoryPanel) target;
                ((AppListView) holder.view).update(list1, null);
}
