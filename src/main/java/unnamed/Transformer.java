/*
 * Lets a Play services Task continuation be written as transform; then passes each completed task
 * to it and returns its result.
 */
package unnamed;

public interface Transformer extends com.google.android.gms.tasks.Continuation {
    Object transform(com.google.android.gms.tasks.Task t);

    /** The library's name for transform. */
    @Override
    default Object then(com.google.android.gms.tasks.Task t) {
        return transform(t);
    }
}
