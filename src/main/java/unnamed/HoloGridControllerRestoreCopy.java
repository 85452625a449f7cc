// HoloGridController.restoreLauncher, moved out of it: another version's launcher restore hook (an @Override of no interface here; AppVersionController.restore(DnaLauncher), which this version lacks); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class HoloGridControllerRestoreCopy {
    @Override
    public void restoreLauncher() {
        AppVersionController.restore((DnaLauncher) holder);
    }

}
