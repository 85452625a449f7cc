// Kind 15 of ManagerImpl, moved out of it (its constructor): another version's scheduled-task holder (ScheduledTask with a Durations.DEFAULT policy, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ManagerImplKind15 {

    public ManagerImpl(int i, long j) {
        this.kind = 15;
        TimeUnit.MINUTES.getClass();
        this.target = new ScheduledTask(Durations.DEFAULT, i, j);
    }
}
