// RewardRequest kinds 9 and 15 of get(), moved out of it: copies of the Google datatransport runtime's Dagger factories (the JobInfoScheduler factory and the scheduled-upload component's factory), a library the build does not serve; they read JobSchedulerConfig/EventScheduler/EventClock/ScheduledComponent, the runtime's classes, which the tree lacks. No `new RewardRequest(` passes kind 9 or 15, so they stay out of the build (left-out.txt).
package unnamed;

final class RewardRequestKind9And15 {
            case 9:
                Object locationProvider = ((CacheStrategy) primary).get();
                Object traceReporter = ((CacheStrategy) secondary).get();
                Object locationProvider2 = ((ThemeInstaller) tertiary).get();
                return new MultiTypeHolder2((Context) locationProvider, (EventStore) traceReporter, (JobSchedulerConfig) locationProvider2, false, 14);
            case 15:
                ContextChain context = (ContextChain) ((LazyProvider) primary).get();
                EventScheduler scheduler = (EventScheduler) ((LazyProvider) secondary).get();
                EventClock clock = (EventClock) ((LazyProvider) tertiary).get();
                return new ScheduledComponent(context, scheduler, clock);
}
