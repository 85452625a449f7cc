package unnamed;

/** A command run on the Metro screen through its command queue (DataHolder.runCommand). */
public interface ScreenCommand {
    void run();
}
