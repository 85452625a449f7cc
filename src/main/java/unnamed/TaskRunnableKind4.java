// Kind 4 of TaskRunnable, moved out of it: another version's one-event log send (reads EventSink.sink, which this version's EventSink lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnableKind4 {
            case 4: {
                LogFactory instance = LogFactory.getInstance();
                // The single event is wrapped in a one-element array because send() takes an
                // array.
                Event[] events = new Event[1];
                events[0] = (Event) payload;
                instance.getClass();
                ((EventSink) target).sink.send(events);
                break;
            }
}
