/*
 * Background step that sets the target's field a to null and returns null.
 */
package unnamed;

public final class ClearFieldTask extends dramerex.jy1 {
    @Override
    public final Object doInBackground(Object[] params) {
        ((dramerex.ny2) this.b).a = null;
        return null;
    }

    public ClearFieldTask(dramerex.ny2 target) {
        super(target);
    }
}
