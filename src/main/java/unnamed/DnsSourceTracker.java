/*
 * Keeps DNS providers in insertion order and, on refresh, rebuilds providerMap and selectedSource
 * from them. refresh is synchronized, so concurrent refreshes run one at a time.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Logger;

public final class DnsSourceTracker {
  public static final Logger logger =
      Logger.getLogger(DnsSourceTracker.class.getName());
  public static DnsSourceTracker instance;
  public final LinkedHashSet providers = new LinkedHashSet();
  public DnsResult providerMap = DnsResults.DEFAULT;
  public String selectedSource = "unknown";

  public final synchronized void refresh() {
    HashMap hashMap = new HashMap();
    Iterator it = providers.iterator();
    String str = "unknown";
    int bestPriority = Integer.MIN_VALUE;
    while (it.hasNext()) {
      DnsProvider dnsProvider = (DnsProvider) it.next();
      dnsProvider.getClass();
      // Only the first provider is stored, under the key "dns". Any provider raises the priority
      // to 5 and selects "dns", so an empty set leaves "unknown" and builds the result from no
      // entries.
      if (((DnsProvider) hashMap.get("dns")) == null) {
        hashMap.put("dns", dnsProvider);
      }
      if (bestPriority < 5) {
        str = "dns";
        bestPriority = 5;
      }
    }
    Set entrySet = hashMap.entrySet();
    int size =
        entrySet instanceof Collection ? ((Collection) entrySet).size() : 4;
    StateHolder stateHolder = new StateHolder(size);
    stateHolder.putAllEntries((Set) entrySet);
    this.providerMap = stateHolder.resolveResult(true);
    this.selectedSource = str;
  }
}
