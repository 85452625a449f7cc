/*
 * Wraps an int status code; toString names 0 IN_PROGRESS and every other value SUCCESS.
 */
package unnamed;

public final class TaskStatus {

    public final int status;

    public TaskStatus(int i) {
        super();
        this.status = i;
    }

    @Override
    public final String toString() {
        switch (status) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
