// NamedTimestamp's (ServiceContext, name) constructor, moved out of it: a measurement-SDK step (check the service's client builder, stamp elapsedRealtime) on members the tree's copies lack (ServiceContext.getBuilder); `grep -rn "new NamedTimestamp(" src` builds only the (name, timestamp) form (ListenerHolder's usage events), so it stays out of the build (left-out.txt).
package unnamed;

final class NamedTimestampServiceCopy {
    public NamedTimestamp(ServiceContext serviceContext, String name) {
        this.name = name;
        ((ClientBuilder) serviceContext.getBuilder()).getClass();
        // elapsedRealtime is monotonic and ignores wall-clock changes.
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
