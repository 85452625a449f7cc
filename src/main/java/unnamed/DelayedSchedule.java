package unnamed;

/** Another schedule shifted by delay (in the delay provider's unit; negative runs earlier). */
public final class DelayedSchedule implements Schedule {
    public final int delay;
    public final Schedule schedule;

    public DelayedSchedule(int delay, Schedule schedule) {
        this.delay = delay;
        this.schedule = schedule;
    }
}
