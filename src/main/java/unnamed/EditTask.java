package unnamed;

/**
 * A category load for the app being edited; state is the AppEditState it reports to.
 */
public final class EditTask {
    public final Object state;

    public EditTask(Object state) {
        this.state = state;
    }
}
