package unnamed;

/** A job that reports to a callback; setCallback(null) detaches it (AppUtils6.clearCallback). */
public interface Job {
    void setCallback(Object callback);
}
