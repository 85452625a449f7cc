package unnamed;

public abstract class yc6 {
    /**
     * The tag is built once, when the class is loaded.
     */
    public static final String a = androidx.work.Logger.tagWithPrefix("WorkerFactory");
}
