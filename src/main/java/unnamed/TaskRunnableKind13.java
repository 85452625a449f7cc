// Kind 13 of TaskRunnable, moved out of it: another version's swipe-state provider request (ProviderState, AppListUtils.provider, ContextUtils.wrap, ResultHandler.deliver and a 4-arg ResultHandler: none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnableKind13 {
            case 13: {
                SwipeState state = (SwipeState) target;
                // A destroyed state or missing anchor only clears the pending flag.
                if (state.destroyed || state.anchor == null) {
                    state.pending = false;
                } else {
                    boolean[] done = {false};
                    Context context = ((EndIconHost) payload).getContext();
                    ResultHandler handler = new ResultHandler(this, done, false, 17);
                    ProviderState provider = AppListUtils.provider;
                    // With no provider, or a context that is not an Activity, the handler is
                    // delivered at once without a request.
                    if (provider == null) {
                        handler.deliver();
                        break;
                    } else if (!(context instanceof Activity)) {
                        handler.deliver();
                        break;
                    } else {
                        Activity activity = (Activity) context;
                        // The provider is marked not ready before the request is issued.
                        provider.ready = false;
                        provider.client.request(ContextUtils.wrap(activity), new ResultGroup(provider, activity, handler, 5));
                        break;
                    }
                }
                break;
            }
}
