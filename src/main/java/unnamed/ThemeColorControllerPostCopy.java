// ThemeColorController.postSerializable, moved out of it: another version's executor hand-off of a serialized message (DispatchRunnable5(ThemeColorController, int, Serializable, int), a form this version's DispatchRunnable5 lacks; no twin found); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class ThemeColorControllerPostCopy {
    /**
     * host must be the Executor passed to the second constructor.
     */
    public void postSerializable(int message, Serializable desErr) {
        ((Executor) host).execute(new DispatchRunnable5(this, message, desErr, 2));
    }
}
