/*
 * A two-argument function whose behaviour depends on the constructor's mode. Mode 0 turns a list
 * of log entries and a reference time into an ordered list of registered command names. Recently
 * used commands come first, as ranked by FutureUtil.rankRecent, followed by every other registered
 * command. Mode 1 returns a new empty list, and any other mode sums two Longs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiFunction;

public final class RecentItemsMerger implements BiFunction {
    @Override
    public Object apply(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Object col = first;
                Object value = second;
                // The passed time acts only as a floor; it is raised to the latest timestamp among
                // the kept entries.
                long refTime = ((Long) value).longValue();

                ArrayList usageEntries = new ArrayList<AppUsageEntity>();
                Iterator entries = ((List) col).iterator();

                while(entries.hasNext()) {
                    LogEntry entry = (LogEntry) entries.next();
                    CommandRegistry registry = CommandRegistry.INSTANCE;
                    String handleName = entry.handle;
                    long timestamp = entry.time;
                    CatalogItem command = registry.find(handleName);
                    // An entry counts only if its handle resolves in CommandRegistry to a command
                    // with exactly that name; all other entries are dropped.
                    if (command != null && command.name.equals(handleName)) {
                        AppUsageEntity usageEntity = new AppUsageEntity();
                        usageEntity.appKey = handleName;
                        usageEntity.timestamp = timestamp;
                        usageEntries.add(usageEntity);
                        refTime = Math.max(refTime, timestamp);
                    }
                }

                ArrayList handleNames = new ArrayList<String>();
                // The window is the 30 days before refTime. The long cast on the first factor
                // matters because 30*24*60*60*1000 = 2,592,000,000 exceeds the int range. The
                // result limit is the number of registered commands.
                Iterator recentApps = FutureUtil.rankRecent(usageEntries, refTime - (long)30 * 24 * 60 * 60 * 1000, refTime, Collections.EMPTY_SET, Collections.unmodifiableList(CommandRegistry.INSTANCE.commands).size()).iterator();

                while(recentApps.hasNext()) {
                    UsageResult result = (UsageResult) recentApps.next();
                    handleNames.add(result.packageName);
                }

                Iterator unusedCommands = Collections.unmodifiableList(CommandRegistry.INSTANCE.commands).iterator();

                // Appends each registered command not yet listed, in registry order, so every
                // registered name ends up in the list exactly once after the ranked ones.
                while(unusedCommands.hasNext()) {
                    CatalogItem command = (CatalogItem) unusedCommands.next();
                    if (!handleNames.contains((Object)(command.name))) {
                        handleNames.add((Object)(command.name));
                    }
                }

                return handleNames;
            case 1:
                List mergedItems = new ArrayList();
                return mergedItems;
            default:
                return Long.sum((Long) first, (Long) second);
        }
    }

    public RecentItemsMerger(int mode) {
        this.mode = mode;
    }


    public final int mode;
}
