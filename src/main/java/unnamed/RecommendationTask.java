/*
 * Builds up to four app recommendations from launch and usage history and posts the result to the
 * main thread. Both histories are filtered by age and by the blocked and favorite sets, merged to
 * the newest entry per package, sorted by RecordSelector.recentFirstOrder and stripped of hidden
 * packages. The final pick balances the two sources. The result carries both the picks and the
 * full ranked list, and goes back with the callback and mode through ThreadUtils.runOnMain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RecommendationTask implements Runnable
{
    public final ListenerHolder source;
    public final long now;
    public final HashSet blockedIds;
    public final HashSet hiddenIds;
    public final HashSet favoriteIds;
    public final int mode;
    public final Consumer4 callback;

    public RecommendationTask(ListenerHolder source, long now, HashSet blockedIds, HashSet hiddenIds, HashSet favoriteIds, int mode, Consumer4 callback)
    {
        this.source = source;
        this.now = now;
        this.blockedIds = blockedIds;
        this.hiddenIds = hiddenIds;
        this.favoriteIds = favoriteIds;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        long now = this.now;
        HashSet blocked = this.blockedIds;
        HashSet favorites = this.favoriteIds;
        ListenerHolder source = this.source;
        // Fails with NullPointerException here if source is null, before any history is read.
        source.getClass();
        List launchRecords;
        List usageRecords;
        try
        {
            launchRecords = ListenerHolder.loadLaunchHistory(now, blocked, favorites);
            usageRecords = ListenerHolder.loadUsageHistory(now);
        }
        catch(RuntimeException exception)
        {
            // A failed read of either history drops both, so the task still completes and posts an
            // empty result.
            Logger5.logMessage("DeskRecommendSource", "recommendation read failed: " + exception, true);
            usageRecords = Collections.EMPTY_LIST;
            launchRecords = usageRecords;
        }

        Comparator order = RecordSelector.recentFirstOrder;
        // Launch records must be newer than 30 days (2,592,000,000 ms), and only the first 20 are
        // kept; usage records must be newer than 14 days (1,209,600,000 ms).
        ArrayList launched = RecordSelector.selectUniqueRecords(launchRecords, 1, now - 2592000000L, blocked, favorites);
        List recentLaunched = launched.subList(0, Math.min(20, launched.size()));
        ArrayList used = RecordSelector.selectUniqueRecords(usageRecords, 2, now - 1209600000L, blocked, favorites);
        HashMap latest = new HashMap();

        // Keeps the newest entry per package across both sources.
        for(List group : Arrays.asList(recentLaunched, used))
        {
            for(RecentAppEntry entry : (List<RecentAppEntry>) group)
            {
                RecentAppEntry existing;
                // The strict comparison keeps the launch entry when both sources have the same
                // timestamp for a package.
                if((existing = (RecentAppEntry) latest.get(entry.packageName)) == null || entry.timestamp > existing.timestamp)
                {
                    latest.put(entry.packageName, entry);
                }
            }
        }

        ArrayList ranked = new ArrayList(latest.values());
        ranked.sort(order);
        ArrayList launchPicks = new ArrayList();
        ArrayList usagePicks = new ArrayList();

        for(RecentAppEntry entry : (ArrayList<RecentAppEntry>) ranked)
        {
            String packageName = entry.packageName;
            if(!this.hiddenIds.contains(packageName))
            {
                (entry.launchSource == 1 ? launchPicks : usagePicks).add(entry);
            }
        }

        // Up to two entries from each source, the rest filled up to four in total.
        int launchQuota = Math.min(2, launchPicks.size());
        int usageQuota = Math.min(2, usagePicks.size());
        int remaining = 4 - launchQuota - usageQuota;
        // Example: 5 launch and 1 usage picks give quotas 2 and 1, with one slot left that goes to
        // launch first, so 3 launch and 1 usage. 0 launch and 6 usage give 4 usage.
        int launchExtra = Math.min(remaining, launchPicks.size() - launchQuota);
        int usageCount = usageQuota + Math.min(remaining - launchExtra, usagePicks.size() - usageQuota);
        List launchHead = launchPicks.subList(0, launchExtra + launchQuota);
        ArrayList selected = new ArrayList(launchHead);
        selected.addAll(usagePicks.subList(0, usageCount));
        selected.sort(order);
        RecommendationResult result = new RecommendationResult(selected, ranked);
        ChangeEvent event = new ChangeEvent(result, this.now);
        int mode = this.mode;
        Consumer4 callback = this.callback;
        ThreadUtils.runOnMain(new TaskRunnable17(source, mode, callback, event, 5));
    }
}
