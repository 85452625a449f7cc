/*
 * Builds purchase analytics from product details. buildItems picks the pricing phases and
 * buildCacheEntry turns them into a CacheEntryInfo. logViewItem and logBeginCheckout then send
 * view_item and begin_checkout events with currency, value, items and an optional source. A static
 * cache keyed by product id, guarded by its own monitor, holds entries from cacheEntry, and
 * lastKey names the latest one for clearLastKey and removeCached. RuntimeExceptions in the logging
 * paths are swallowed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PurchaseAnalytics {

        public static final BoundedLinkedMap cache =
                new BoundedLinkedMap(0.75f, 16, 0, false);
        public static volatile IconCacheLimit lock = new IconCacheLimit(4);
        /**
         * Id of the entry cacheEntry stored last; it is read and written only while holding the
         * cache's monitor.
         */
        public static String lastKey;

        public static void clearLastKey() {
            synchronized (cache) {
                // Removes only the latest entry; older ones stay in the cache.
                if (lastKey != null) {
                    cache.remove(lastKey);
                    lastKey = null;
                }
            }
        }

        @Nullable
        public static CacheEntryInfo removeCached(String productId) {
            if (productId == null || productId.isEmpty()) return null;
            synchronized (cache) {
                // Forgets lastKey when it names the product being removed, so lastKey never names
                // an entry already taken out.
                if (productId.equals(lastKey)) {
                    lastKey = null;
                }
                return (CacheEntryInfo) cache.remove(productId);
            }
        }

        @Nullable
        public static CacheEntryInfo buildCacheEntry(@Nullable ProductInfo detail, @Nullable String offerToken,
                                              @Nullable String source) {
            if (detail == null) return null;
            try {
                List<PricingPhaseInfo> items = buildItems(detail, offerToken);
                // The price summary: source is the currency, timestamp the price in micros,
                // enabled whether a free trial comes first and priority its length in days.
                EntryMeta priceAmount = EntryMeta.from(items);
                // No entry is built when the price is zero or less or no currency was found; any
                // RuntimeException while building also yields null.
                if (priceAmount.timestamp <= 0 || priceAmount.source.isEmpty()) return null;

                String productId = detail.productId != null ? detail.productId : "";
                String name = detail.productType != null ? detail.productType : "";
                // The entry's currency is the one its prices are in.
                String currency = priceAmount.source;
                String trackingSource = source != null ? source : "";

                return new CacheEntryInfo(productId, name, currency, priceAmount, trackingSource);
            } catch (RuntimeException e) {
                return null;
            }
        }

        @NonNull
        public static List<ItemParam> toPurchaseItems(@NonNull CacheEntryInfo entry) {
            // One item per entry, with timestamp divided by one million, so 4_990_000 becomes
            // 4.99.
            return Collections.singletonList(new ItemParam(
                    entry.id, entry.title, entry.timestamp / 1_000_000.0));
        }

        @NonNull
        public static ArrayList<PricingPhaseInfo> buildItems(ProductInfo detail, String offerToken) {
            ArrayList<PricingPhaseInfo> result = new ArrayList<>();
            // Subscriptions use the offer whose token equals offerToken, or the first offer when
            // the token is empty or matches none; every non-null phase of its pricing is kept in
            // order.
            if ("subs".equals(detail.productType)) {
                List<OfferInfo> offers = detail.offers;
                OfferInfo matched = null;
                if (offers != null && !offers.isEmpty()) {
                    if (!TextUtils.isEmpty(offerToken)) {
                        for (OfferInfo o : offers) {
                            if (o != null && offerToken.equals(o.offerToken)) { matched = o; break; }
                        }
                    }
                    if (matched == null) matched = offers.get(0);
                }
                if (matched != null) {
                    OfferInfo.Pricing phases = matched.pricing;
                    if (phases != null) {
                        ArrayList<PricingPhaseInfo> pricingPhases = phases.phases;
                        if (pricingPhases != null) {
                            for (PricingPhaseInfo p : pricingPhases) {
                                if (p == null) continue;
                                result.add(p);
                            }
                        }
                    }
                }
            } else {
                // Other product types give at most one phase, built from the one-time price with
                // null as its first argument.
                InAppInfo product = detail.getInAppInfo();
                if (product != null) {
                    result.add(new PricingPhaseInfo(null, product.formattedPrice, product.priceMicros, product.currencyCode));
                }
            }
            return result;
        }

        public static void cacheEntry(@Nullable CacheEntryInfo entry) {
            // A null entry, or one with an empty id, stores nothing and also removes the
            // previously latest entry from the cache.
            if (entry == null || entry.id.isEmpty()) {
                clearLastKey();
                return;
            }
            synchronized (cache) {
                cache.put(entry.id, entry);
                lastKey = entry.id;
            }
        }

        public static void logBeginCheckout(@Nullable CacheEntryInfo entry) {
            if (entry == null) return;
            try {
                // "value" is sent both as text and as a number, both from the same division by one
                // million.
                DefaultHolder3.DEFAULT.logEvent("begin_checkout",
                        withSource(entry.tag,
                                new AnalyticsParam("currency", entry.source, null, null),
                                new AnalyticsParam("value",
                                        String.valueOf(entry.timestamp / 1_000_000.0), entry.timestamp / 1_000_000.0, null),
                                AnalyticsParam.ofItems(toPurchaseItems(entry))));
            } catch (RuntimeException e) {
                // 分析追踪失败不应干扰购买流程
            }
        }

        /**
         * 记录 view_item 事件；无法由 detail 生成条目时不上报。
         *
         * @param detail     商品详情
         * @param offerToken 订阅选用的 offer，可为 null（回退首个 offer）
         * @param trigger    view_item 的触发点，可为 null
         * @param source     上报来源，可为 null
         */
        public static void logViewItem(@Nullable ProductInfo detail, @Nullable String offerToken,
                                @Nullable String trigger, @Nullable String source) {
            // Building the entry also sits inside the try, so a failure there silently drops the
            // event.
            try {
                CacheEntryInfo entry = buildCacheEntry(detail, offerToken, source);
                if (entry == null) return;

                DefaultHolder3.DEFAULT.logEvent("view_item",
                        withSource(entry.tag,
                                new AnalyticsParam("currency", entry.source, null, null),
                                new AnalyticsParam("value",
                                        String.valueOf(entry.timestamp / 1_000_000.0), entry.timestamp / 1_000_000.0, null),
                                AnalyticsParam.ofItems(toPurchaseItems(entry)),
                                new AnalyticsParam("feature",
                                        trigger != null ? trigger : "", null, null)));
            } catch (RuntimeException e) {
                // 分析追踪失败不应干扰订阅入口
            }
        }

        public static AnalyticsParam[] withSource(String source, AnalyticsParam... params) {
            // An empty source returns the same array. Otherwise a copy one element longer gets a
            // "source" param at the end, so 3 params become 4.
            if (source.isEmpty()) return params;
            AnalyticsParam[] result = Arrays.copyOf(params, params.length + 1);
            result[params.length] = new AnalyticsParam("source", source, null, null);
            return result;
        }

        /** The checkout of one product, built when a purchase flow starts. */
        public static PurchaseEvent newEvent(@Nullable ProductInfo detail, @Nullable String offerToken,
                                             @Nullable String source) {
            // The entry is built once here and reused by logStart and logAttempt. With a null
            // entry logStart does nothing, and logAttempt only clears lastKey.
            return new PurchaseEvent(detail, offerToken, source, buildCacheEntry(detail, offerToken, source));
        }

        public static void logStart(PurchaseEvent event) {
            logBeginCheckout(event.entry);
        }

        /** Keeps the entry so that the purchase result can be matched to it. */
        public static void logAttempt(PurchaseEvent event) {
            cacheEntry(event.entry);
        }
    }
