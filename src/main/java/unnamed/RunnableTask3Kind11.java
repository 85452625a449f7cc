// Kind 11 of RunnableTask3, moved out of it: another version's 5-second entry-expiry sweep (reads ValueHolder2.cache/activeEntries/lastHit*/updateState/scheduleNext/listener, none of which this version's ValueHolder2 has); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class RunnableTask3Kind11 {
            case 11: {
                ValueHolder2 holder2 = (ValueHolder2) target;
                // Timestamps are compared on the uptimeMillis clock, so entries must be stamped
                // with the same clock.
                long currentTime = SystemClock.uptimeMillis();
                KeyedEntryCache index = holder2.cache;
                ArrayList<Entry> expired = new ArrayList<>();
                LinkedHashMap entries = index.entries;
                // Iterates over a copy, because removing from entries while iterating it directly
                // would throw ConcurrentModificationException.
                ArrayList<Entry> snapshot = new ArrayList<>(entries.values());

                for (Entry entry : snapshot) {
                    // An entry expires at 5000 or more after its timestamp. For example, timestamp
                    // 1000 expires at 6000 but is kept at 5999.
                    if (currentTime - entry.timestamp >= 5000L) {
                        entries.remove(entry.id);
                        expired.add(entry);
                    }
                }

                for (Entry entry : expired) {
                    holder2.activeEntries.remove(entry.id);
                }

                if (holder2.lastHit != null) {
                    long t = currentTime - holder2.lastHitTime;
                    if (t >= 5000L) {
                        holder2.lastHit = null;
                        holder2.lastHitInfo = null;
                    }
                }

                holder2.updateState();
                holder2.scheduleNext();
                // updateState and scheduleNext run every time. The listener is notified only when
                // something actually expired.
                if (!expired.isEmpty()) {
                    holder2.listener.onExpired(expired);
                }
                break;
            }

}
