// HoloGridController's Callback2.onEvent(), moved out of it with the `Callback2` implements entry (its ResultsCallback.onResults(List) went back in): another version's step that hands an ItemInfo to PageManagementView's ItemUpdateTask through ResultCallback8.task; ResultCallback8 is an interface in every version (no field to read) and ItemUpdateTask has no update(ItemInfo), so it stays out of the build (left-out.txt).
package unnamed;

final class HoloGridControllerHoloCopy {
    @Override
    public void onEvent() {
        ItemUpdateTask task = (ItemUpdateTask) ((ResultCallback8) holder).task;
        ItemInfo item = (ItemInfo) data;
        task.update(item);
    }
}
