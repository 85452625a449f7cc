/*
 * Holds an optional TaskResult; describe yields its toString, or an empty string when none is set,
 * and clear drops it.
 */
package unnamed;

public final class DescribedValue extends DescribableBase {
    public TaskResult value;

    @Override
    public final void clear() {
        this.value = null;
    }

    @Override
    public final String describe() {
        TaskResult taskResult = this.value;
        if (taskResult == null) {
            return "";
        }
        return taskResult.toString();
    }
}
