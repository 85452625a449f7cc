/*
 * Forwards text-change callbacks to the target's syncPremium with the id and favorite flag; the
 * success flag is ignored.
 */
package unnamed;

public final class TextChangeForwarder implements TextChangeCallback {
    public final TaggedHolder3 target;

    public TextChangeForwarder(TaggedHolder3 target) {
        this.target = target;
    }

    @Override
    public void onTextChanged(boolean success, String id, boolean favorite) {
        target.syncPremium(id, favorite);
    }
}
