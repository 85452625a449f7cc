package apptarget;

/** The app whose icon is being chosen: its key, flattened component and user serial. */
public class AppTarget {
    public String key;
    public String component;
    public long user;
}
