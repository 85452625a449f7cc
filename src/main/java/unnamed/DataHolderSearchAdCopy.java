// DataHolder.shouldShowNoResult(long) and createSearchEvent(long), moved out of it: another copy of the search no-result native ad's cooldown (a ListCallback2(ThemeInstaller, "dna_search_no_result_native_last_shown", time) event, a form ListCallback2 lacks; 1 error). Nothing calls either (`grep -rn "shouldShowNoResult\|createSearchEvent" src` and .kt: only each other); the live no-result ad's cooldown is NativeSearchAdProvider's AdCooldown. So they stay out of the build (left-out.txt).
package unnamed;

final class DataHolderSearchAdCopy {
    public ListCallback2 createSearchEvent (long currentTime){
        // Negative times are clamped to 0.
        long timestamp = Math.max(0L, currentTime);
        return new ListCallback2((ThemeInstaller) delegate,
                "dna_search_no_result_native_last_shown", timestamp);
    }

    public synchronized boolean shouldShowNoResult(long currentTime){
        return failed && createSearchEvent(currentTime).shouldShow();
    }

}
