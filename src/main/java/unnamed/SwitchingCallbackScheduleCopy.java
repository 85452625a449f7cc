// onValueChanged(long, boolean) of SwitchingCallback, moved out of it: another version's metro schedule-time change (reads ScheduleEntry and builds ScheduledTimeUpdate, which this version lacks); no interface in the tree declares a (long, boolean) onValueChanged and nothing calls one (every onValueChanged call passes one argument), so it stays out of the build (left-out.txt).
final class SwitchingCallbackScheduleCopy {
    @Override
    public void onValueChanged(final long n, final boolean b) {
        final MetroScreen desktopController = (MetroScreen) this.arg1;
        final ScheduleEntry scheduleEntry = (ScheduleEntry) this.arg2;
        final LongConsumer longConsumer = (LongConsumer) this.arg3;
        ThreadUtils.execute(new ScheduledTimeUpdate(desktopController, b, scheduleEntry, n, longConsumer));
    }

}
