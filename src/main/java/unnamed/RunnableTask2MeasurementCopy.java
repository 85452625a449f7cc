// RunnableTask2's kinds 4, 5 and 6 (the default branch) with kind 6's (ScreenTracker, ...) constructor, moved out of it: copies of Google Analytics measurement's screen tracking (ServiceHolder.serviceContext active screen, ExecutorProvider.execute(long, Object, String, String), the screen_view event over ScreenTracker/ServiceManager, none of which this version has; measurement internals are not served); nothing in this version builds these kinds, so they stay out of the build (left-out.txt). The owner keeps `default: { return; }`.
final class RunnableTask2MeasurementCopy {
    /**
     * Fixes kind to 6, which reaches the default branch. target is checked here so a null fails at
     * construction rather than when run.
     */
    public RunnableTask2(ScreenTracker target, Bundle first, PendingItem second, PendingItem third, long number) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
        Objects.requireNonNull(target);
        this.target = target;
    }

            case 4:
            {
                String pkg = (String) first;
                String activity = (String) second;
                ServiceHolder holder = (ServiceHolder) target;

                // A null package means clear: the active item is reset only when no key is active
                // or the active key equals activity; a different active key is left as it is.
                if (pkg == null) {
                    ServiceContext context = holder.serviceContext;
                    // The session must be held before the shared key and item are changed.
                    context.getSession().assertHeld();
                    if (context.activeKey == null || context.activeKey.equals(activity)) {
                        context.activeKey = activity;
                        context.activeItem = null;
                    }
                } else {
                    String action = (String) third;
                    PendingItem newItem = new PendingItem(number, action, pkg);
                    ServiceContext context = holder.serviceContext;
                    context.getSession().assertHeld();

                    if (context.activeKey != null) {
                        context.activeKey.equals(activity);
                    }
                    // A non-null package always replaces the active key and item, whatever was
                    // active before.
                    context.activeKey = activity;
                    context.activeItem = newItem;
                }

                return;
            }

            case 5:
            {
                ExecutorProvider context = (ExecutorProvider) target;
                String s = (String) first;
                String t = (String) second;
                Object u = third;
                // Arguments are passed in a different order from the fields: number, third, first,
                // second.
                context.execute(number, u, s, t);
                return;
            }

            default:
            {
                Bundle extras = (Bundle) first;
                // These keys are removed from the caller's bundle itself, before it becomes the
                // screen_view event.
                extras.remove("screen_name");
                extras.remove("screen_class");
                ScreenTracker context = (ScreenTracker) target;
                ServiceManager serviceManager = ((ComponentContext2) context.context).manager;
                ComponentContext2.checkInitialized(serviceManager);
                Bundle event = serviceManager.createEvent("screen_view", extras, null, false);
                context.trackScreen((PendingItem) second, (PendingItem) third, number, true, event);
                return;
            }
}
