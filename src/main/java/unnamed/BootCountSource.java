package unnamed;

/** The device's boot count, negative when it can't be read. */
public interface BootCountSource {
    long getBootCount();
}
