package unnamed;

/**
 * One numbered candidate of a CLI app pick list: the title shown and the action run when the
 * user types its number.
 */
public final class AppChoice {
    public final String title;
    public final Task action;

    public AppChoice(String title, Task action) {
        this.title = title;
        this.action = action;
    }
}
