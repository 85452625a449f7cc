// SwitchingCallback.applyChips, moved out of it with the `ChipsCallback` entry of its implements list (between TickListener and DispatchCallback): a settings chip group's selection report (ChipsHolder.chipIds, ResultListener2.onResult(key, value), a form ResultListener2 lacks, SettingGroup). ChipsCallback is called only from the chip group's CheckableGroup copy (ChipSelectionStateCheckableGroupCopy, left out) and nothing hands a SwitchingCallback on as a ChipsCallback (`grep -rn "ChipsCallback" src`: ManagerImpl/TaggedDelegate implement it), so it stays out of the build (left-out.txt).
package unnamed;


final class SwitchingCallbackChipsCopy {

    @Override
    public void applyChips(final ChipGroup chipGroup, final ArrayList list) {
        final ChipsHolder chipsHolder = (ChipsHolder) this.arg1;
        final ResultListener2 resultListener = (ResultListener2) this.arg2;
        final SettingGroup source = (SettingGroup) this.arg3;
        // Selection changes made while the holder is updating are not reported.
        if (chipsHolder.updating) {
            return;
        }
        // Only the first checked chip id is used, and an empty selection reports nothing. Every
        // key mapped to that id is reported, so duplicate ids give several calls.
        if (!list.isEmpty()) {
            for (final Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) chipsHolder.chipIds).entrySet()) {
                if (((Integer) entry.getValue()).equals(list.get(0))) {
                    resultListener.onResult(source.key, (String) entry.getKey());
                }
            }
        }
    }

}
