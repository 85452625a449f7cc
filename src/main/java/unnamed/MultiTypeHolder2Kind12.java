// Kind 12 of MultiTypeHolder2 (its constructor), moved out of it: the settings page registry of SettingsPageManager (id -> PageFactory from CliConstants.all(), which this version lacks: nothing implements PageFactory). Its only builder is SettingsPageManager:534 (`grep -rn "new MultiTypeHolder2(" src`, .java and .kt), which the start does not reach (python3 /tmp/s10/why.py SettingsPageManager: not reached), so it stays out of the build (left-out.txt); addPageView stays in MultiTypeHolder2.
package unnamed;

final class MultiTypeHolder2Kind12 {
    /**
     * Pages are keyed by pageId, and a later entry with the same id replaces an earlier one.
     */
    public MultiTypeHolder2(EventBus settings) {
        kind = 12;
        third = settings;
        first = new HashMap<>();
        second = new HashMap<>();
        for (PageEntry entry : CliConstants.all()) {
            ((HashMap) first).put(entry.id, entry.factory);
        }
    }
}
