/*
 * Collects purchase records for an app's product ids and, in its other use, filters engine groups
 * by a search text and pushes the result into a widget picker. collectMatches sorts each record by
 * purchase state. Records in state 1 join a list and compete for best, and unacknowledged ones
 * with a token are queued once per token. Records in state 2 only update the latest entry held in
 * combined. applyFilter normalizes the query, keeps the groups whose title or items match, stores
 * the read-only result in combined, then rebuilds the panel's adapter, its lookup map and its
 * empty-state message.
 */
package unnamed;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The same fields serve two uses. The ProductIdProvider constructor prepares them for
 * collectMatches. applyFilter instead expects host, query and groups to hold a SearchResultCallback, a
 * String and a group list.
 */
public final class SearchResultCollector {
    /**
     * A HashSet of tokens in collectMatches; applyFilter replaces it with the query string.
     */
    public Serializable seen;
    public Object query;
    public Object best;
    public Object host;
    public Object groups;
    public Object combined;
    /**
     * In collectMatches, makes best favour records that match the product provider; applyFilter
     * sets it to true.
     */
    public boolean preferBest;

    public SearchResultCollector(ProductIdProvider productIdProvider, boolean z) {
        this.groups = new ArrayList();
        this.host = new ArrayList();
        this.seen = new HashSet();
        this.query = productIdProvider;
        this.preferBest = z;
    }

    public SearchResultCollector() {
    }

    /**
     * Can be called repeatedly; host, best, groups, seen and combined accumulate across calls.
     */
    public void collectMatches(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            PurchaseRecord purchaseRecord = (PurchaseRecord) it.next();
            ProductIdProvider productIdProvider = (ProductIdProvider) this.query;
            PurchaseRecord purchaseRecord2 = purchaseRecord != null ? purchaseRecord : null;
            if (purchaseRecord2 != null) {
                String token = purchaseRecord2.token;
                // Only records of the app's own products (either id) are collected.
                if (productIdProvider != null && productIdProvider.getProductIds().contains(purchaseRecord2.productId)) {
                    int i = purchaseRecord2.purchaseState;
                    // States other than 1 and 2 are ignored.
                    if (i != 2) {
                        if (i == 1) {
                            ((ArrayList) this.host).add(purchaseRecord2);
                            PurchaseRecord purchaseRecord3 = (PurchaseRecord) this.best;
                            if (purchaseRecord3 != null) {
                                // With preferBest, a new record that matches the provider replaces
                                // a best that does not, a non-matching record never replaces a
                                // matching best, and ties go to pickLatestPurchase.
                                if (this.preferBest) {
                                    boolean zMatchesProduct = AppUtils3.matchesProduct(purchaseRecord3, productIdProvider);
                                    boolean zMatchesProduct2 = AppUtils3.matchesProduct(purchaseRecord2, productIdProvider);
                                    if (zMatchesProduct2 && !zMatchesProduct) {
                                        purchaseRecord3 = purchaseRecord2;
                                    } else if (!zMatchesProduct || zMatchesProduct2) {
                                        purchaseRecord3 = AppUtils3.pickLatestPurchase(purchaseRecord3, purchaseRecord2, productIdProvider);
                                    }
                                } else {
                                    purchaseRecord3 = AppUtils3.pickLatestPurchase(purchaseRecord3, purchaseRecord2, productIdProvider);
                                }
                            } else {
                                purchaseRecord3 = purchaseRecord2;
                            }
                            this.best = purchaseRecord3;
                            // The seen set keeps one queued record per token, so a second
                            // unacknowledged record with the same token is not added to groups.
                            if (!purchaseRecord2.acknowledged && token != null && !token.isEmpty() && ((HashSet) this.seen).add(token)) {
                                ((ArrayList) this.groups).add(purchaseRecord2);
                            }
                        }
                    } else {
                        // combined starts as null, so the first state-2 record is passed to
                        // pickLatestPurchase alongside null.
                        this.combined = AppUtils3.pickLatestPurchase((PurchaseRecord) this.combined, purchaseRecord2, productIdProvider);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless host holds a callback; query must then be a non-null String, since it is
     * trimmed.
     */
    public void applyFilter() {
        List list;
        if (((SearchResultCallback) this.host) != null) {
            String str = (String) this.query;
            // Records the query and the group list used for this run in seen and best.
            this.seen = str;
            this.best = (List) this.groups;
            this.preferBest = true;
            List list2 = (List) this.best;
            if (list2 == null) {
                list = Collections.EMPTY_LIST;
            } else if (list2.isEmpty()) {
                list = Collections.EMPTY_LIST;
            } else {
                String strTrim = str.trim();
                // Normalization trims and lower-cases with Locale.ROOT; for example, "  Clock "
                // becomes "clock", and a query of only whitespace becomes empty.
                String normalizedSearchQuery = strTrim.isEmpty() ? "" : strTrim.toLowerCase(Locale.ROOT);
                ArrayList arrayList = new ArrayList();
                if (normalizedSearchQuery.isEmpty()) {
                    // An empty query keeps every non-null group, each with an empty item list.
                    for (EngineGroup engineGroup : (List<EngineGroup>) list2) {
                        if (engineGroup != null) {
                            arrayList.add(new ItemList(engineGroup, Collections.EMPTY_LIST));
                        }
                    }
                } else {
                    Collator collator = Collator.getInstance();
                    for (EngineGroup engineGroup2 : (List<EngineGroup>) list2) {
                        if (engineGroup2 != null) {
                            // A group survives if comparePathPosition finds the query in its
                            // normalized title or in at least one item; only the matching items
                            // are kept.
                            boolean z = GlanceUtils.comparePathPosition(GlanceUtils.normalizeText(engineGroup2.title), normalizedSearchQuery) != -1;
                            ArrayList arrayList2 = new ArrayList();
                            for (SourceMatch sourceMatch : (List<SourceMatch>) engineGroup2.items) {
                                if (GlanceUtils.comparePathPosition(GlanceUtils.normalizeText(sourceMatch.text), normalizedSearchQuery) != -1) {
                                    arrayList2.add(sourceMatch);
                                }
                            }
                            // Matches are ordered by MatchComparator only when two or more remain.
                            if (arrayList2.size() > 1) {
                                Collections.sort(arrayList2, new MatchComparator(normalizedSearchQuery, collator, 1));
                            }
                            if (z || !arrayList2.isEmpty()) {
                                arrayList.add(new ItemList(engineGroup2, arrayList2));
                            }
                        }
                    }
                }
                list = arrayList;
            }
            List filtered;
            if (list.isEmpty()) {
                filtered = Collections.EMPTY_LIST;
            } else {
                // The stored result is read-only, and an empty result becomes the shared empty
                // list.
                filtered = Collections.unmodifiableList(list);
            }
            this.combined = filtered;
            SearchResultCallback callbackAdapter22 = (SearchResultCallback) this.host;
            ArrayList arrayList3 = new ArrayList(filtered.size());
            for (ItemList itemList : (List<ItemList>) filtered) {
                // The adapter receives the groups' entries in the filtered order.
                arrayList3.add(itemList.source.header);
            }
            WidgetSourcePanel widgetSourcePanel = (WidgetSourcePanel) callbackAdapter22.owner;
            WidgetPickerAdapter widgetPickerAdapter = widgetSourcePanel.widgetAdapter;
            if (widgetPickerAdapter != null) {
                // The lookup map is rebuilt from the panel's searchState.combined, keyed by label,
                // skipping groups that have no items or an empty label.
                List list4 = (List) widgetSourcePanel.searchState.combined;
                HashMap matchesByPackage = widgetPickerAdapter.matchesByPackage;
                matchesByPackage.clear();
                if (list4 != null) {
                    for (ItemList itemList : (List<ItemList>) list4) {
                        if (itemList != null && !itemList.items.isEmpty() && !itemList.getLabel().isEmpty()) {
                            matchesByPackage.put(itemList.getLabel(), itemList);
                        }
                    }
                }
                widgetSourcePanel.widgetAdapter.setItems(arrayList3);
                widgetSourcePanel.widgetAdapter.notifyDataSetChanged();
                // After the items are replaced, the list scrolls back to the top.
                widgetSourcePanel.binding.widgetAppList.scrollToPosition(0);
                // With a non-empty query, the empty-state message reflects whether anything
                // matched.
                if (!((String) widgetSourcePanel.searchState.query).isEmpty()) {
                    boolean empty = arrayList3.isEmpty();
                    WidgetCatalog status = widgetSourcePanel.contextHelper;
                    String state = "no_match";
                    if (status != null) {
                        // Only these states replace the default empty message
                        int i = 1;
                        // Any other status, or no catalog at all, leaves the state as no_match.
                        switch (status.loadStatus) {
                            case "profile_blocked":
                                i = 0;
                                break;
                            case "not_loaded":
                                break;
                            case "load_error":
                                i = 2;
                                break;
                            default:
                                i = -1;
                                break;
                        }
                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                state = status.loadStatus;
                                break;
                            default:
                                break;
                        }
                    }
                    widgetSourcePanel.showEmptyState(state, empty);
                    return;
                }
                // With an empty query, the catalog's own status is shown, flagged as empty when
                // the catalog has no widget groups.
                WidgetCatalog status = widgetSourcePanel.contextHelper;
                if (status != null) {
                    boolean empty = status.widgetGroups.isEmpty();
                    widgetSourcePanel.showEmptyState(status.loadStatus, empty);
                }
            }
        }
    }
}
