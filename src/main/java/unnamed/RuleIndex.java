/*
 * Precomputes filtered views of an app list in the constructor. Folder records are matched to apps
 * by key and bucketed by scope, then used to remove apps from the global list and from each
 * visible category's list. The globally filtered apps are grouped by section into rulesByKey, with
 * the section keys in orderedRules. The per-category results become ConfigSnapshots in groupRules,
 * and groupRulesByGroup indexes them by category ID. filterRules and groupByKey are stateless
 * static helpers that the constructor calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 应用列表的规则索引。
 *
 * <p>在构造时一次性把需要的结果算好并缓存下来：
 * <ul>
 *   <li>{@code globalRules}：全局生效的规则；</li>
 *   <li>{@code groupRules}：每个分组生效的规则；</li>
 *   <li>{@code rulesByKey}：按分组键归类后的应用列表；</li>
 *   <li>{@code orderedRules}：分组键列表（按首次出现的顺序）。</li>
 * </ul>
 */
public final class RuleIndex {

    /** 空索引。 */
    public static final RuleIndex EMPTY = new RuleIndex(
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

    /**
     * PropertySnapshots from the "0:-1" bucket whose folders matched at least one app. The list is
     * empty when there are none.
     */
    public final List globalRules;
    /**
     * One ConfigSnapshot for each visible category that has at least one app, in the order of the
     * categories list.
     */
    public final List groupRules;
    /**
     * Maps each section to its globally filtered apps. Sections keep the order in which they first
     * appear.
     */
    public final LinkedHashMap rulesByKey;
    /**
     * Section keys of rulesByKey, copied in that map's order.
     */
    public final ArrayList orderedRules;
    /**
     * Maps category ID to the ConfigSnapshot from groupRules.
     */
    public final HashMap groupRulesByGroup;

    /**
     * @param categories   分组列表（用于构建分组规则）
     * @param labels       应用列表
     * @param ruleFolders  所有规则（包含全局和按分组的）
     */
    public RuleIndex(List categories, List labels, List ruleFolders) {
        // 按 key 建立应用索引
        List appList = labels == null
                ? Collections.emptyList()
                : new ArrayList<>(labels);

        // A later app with the same appKey overwrites an earlier one, so a folder entry resolves
        // to the last app with that key. Apps with a null or empty key can never be matched by a
        // folder.
        HashMap labelIndex = new HashMap();
        for (Iterator it = appList.iterator(); it.hasNext(); ) {
            LauncherAppItem w = (LauncherAppItem) it.next();
            if (w == null) continue;
            if (w.appKey == null || w.appKey.length() == 0) continue;
            labelIndex.put(w.appKey, w);
        }

        // 启用的分组码集合（用于判断分组规则是否生效）
        HashSet enabledCategoryIds = new HashSet();
        // Only visible categories are collected here. Scope-1 folders whose category is not in
        // this set are skipped below.
        if (categories != null) {
            for (Iterator it = categories.iterator(); it.hasNext(); ) {
                AppCategory c = (AppCategory) it.next();
                if (c == null || !c.visible) continue;
                enabledCategoryIds.add(c.categoryId);
            }
        }

        // 把规则按 (status, retryCount) 分桶，等下一步遍历
        HashMap ruleBuckets = new HashMap();
        if (ruleFolders != null && !ruleFolders.isEmpty()) {
            for (Iterator rit = ruleFolders.iterator(); rit.hasNext(); ) {
                FolderWithItems folder = (FolderWithItems) rit.next();
                if (folder == null) continue;
                // Each non-null FolderWithItems must carry a non-null folder and items list,
                // because both are dereferenced without checks.
                DrawerFolderRecord rule = folder.folder;
                // 分组规则在对应分组未启用时跳过
                if (rule.scopeType == 1 && !enabledCategoryIds.contains(rule.scopeCategory)) continue;
                ArrayList matched = new ArrayList();
                ArrayList matchedKeys = new ArrayList();
                for (Iterator eit = folder.items.iterator(); eit.hasNext(); ) {
                    DrawerFolderItemRecord e = (DrawerFolderItemRecord) eit.next();
                    LauncherAppItem lbl = (LauncherAppItem) labelIndex.get(e.appKey);
                    if (lbl == null) continue;
                    // For a scope-1 folder, an app from a different category is ignored even when
                    // its key matches.
                    if (rule.scopeType == 1 && lbl.category != rule.scopeCategory) continue;
                    matched.add(lbl);
                    matchedKeys.add(e.appKey);
                }

                // A folder that matched no app adds no snapshot, so it never affects filtering.
                if (matched.isEmpty()) continue;

                StringBuilder sb = new StringBuilder();
                sb.append(rule.scopeType);
                sb.append(':');
                sb.append(rule.scopeCategory);
                // The bucket key is scopeType:scopeCategory, so scope 1 with category 7 gives
                // "1:7". Only "0:-1" and "1:<categoryId>" are read later, so buckets for other
                // pairs have no effect.
                String bucketKey = sb.toString();
                List sameBucket = (List) ruleBuckets.get(bucketKey);
                if (sameBucket == null) {
                    sameBucket = new ArrayList();
                    ruleBuckets.put(bucketKey, sameBucket);
                }
                sameBucket.add(new PropertySnapshot(rule, matched, matchedKeys));
            }
        }

        // 构造全局规则列表（status=0, retryCount=-1）
        List globalFromMap = (List) ruleBuckets.get("0:-1");
        if (globalFromMap == null || globalFromMap.isEmpty()) {
            this.globalRules = Collections.emptyList();
        } else {
            this.globalRules = new ArrayList(globalFromMap);
        }

        // 全局筛选后的应用，按分组键归类
        ArrayList globally = filterRules(appList, this.globalRules, 0, -1);
        // The globally filtered apps come from filterRules called with priority 0 and limit -1.
        this.rulesByKey = groupByKey(globally);
        this.orderedRules = new ArrayList(this.rulesByKey.keySet());

        // 各分组的规则 + 本分组筛选后的应用列表
        List groupRulesList;
        // With no categories or no apps, both groupRules and groupRulesByGroup end up empty.
        if (categories == null || categories.isEmpty() || appList.isEmpty()) {
            groupRulesList = Collections.emptyList();
        } else {
            HashMap categoryToLabels = new HashMap();
            for (Iterator it = appList.iterator(); it.hasNext(); ) {
                LauncherAppItem w = (LauncherAppItem) it.next();
                // Apps are bucketed by category regardless of their key, so an app without a key
                // still appears in its category's list.
                List bucket = (List) categoryToLabels.get(w.category);
                if (bucket == null) {
                    bucket = new ArrayList();
                    categoryToLabels.put(w.category, bucket);
                }
                bucket.add(w);
            }
            ArrayList out = new ArrayList();
            for (Iterator it = categories.iterator(); it.hasNext(); ) {
                AppCategory c = (AppCategory) it.next();
                if (c == null || !c.visible) continue;

                List labelsInCategory = (List) categoryToLabels.get(c.categoryId);
                // A visible category with no apps gets no ConfigSnapshot and no entry in
                // groupRulesByGroup.
                if (labelsInCategory == null || labelsInCategory.isEmpty()) continue;

                StringBuilder sb = new StringBuilder();
                sb.append(1);
                sb.append(':');
                sb.append(c.categoryId);
                List groupRuleList = (List) ruleBuckets.get(sb.toString());
                List rulesForGroup;
                if (groupRuleList == null || groupRuleList.isEmpty()) {
                    rulesForGroup = Collections.emptyList();
                } else {
                    rulesForGroup = new ArrayList(groupRuleList);
                }
                // Priority 1 and the category ID mirror that category's bucket key.
                ArrayList inGroup = filterRules(labelsInCategory, rulesForGroup, 1, c.categoryId);
                out.add(new ConfigSnapshot(c, inGroup, rulesForGroup));
            }
            groupRulesList = out;
        }
        this.groupRules = groupRulesList;

        this.groupRulesByGroup = new HashMap();
        for (Iterator it = groupRules.iterator(); it.hasNext(); ) {
            ConfigSnapshot r = (ConfigSnapshot) it.next();
            // If a category ID repeats in categories, this map keeps only the later snapshot,
            // while groupRules keeps both.
            groupRulesByGroup.put(r.settings.categoryId, r);
        }
    }

    /**
     * 在给定 (priority, limit) 的规则下筛选应用列表。
     * 被规则命中的应用直接剔除，顺序保持不变。
     */
    public static ArrayList filterRules(List source, List rules, int priority, int limit) {
        // Every return path builds a new list, so callers own the result and may change it.
        if (source.isEmpty() || rules.isEmpty()) {
            return new ArrayList(source);
        }
        // Built lazily as the union of extras from snapshots whose priority and limit both equal
        // the arguments. For example, arguments 1 and 7 collect only snapshots that carry 1 and 7.
        HashSet forbidden = null;
        for (Iterator it = rules.iterator(); it.hasNext(); ) {
            PropertySnapshot snapshot = (PropertySnapshot) it.next();
            if (snapshot.priority != priority) continue;
            if (snapshot.limit != limit) continue;
            if (forbidden == null) forbidden = new HashSet();
            forbidden.addAll(snapshot.extras);
        }
        if (forbidden == null || forbidden.isEmpty()) {
            return new ArrayList(source);
        }
        ArrayList out = new ArrayList();
        for (Iterator it = source.iterator(); it.hasNext(); ) {
            LauncherAppItem w = (LauncherAppItem) it.next();
            // This loop drops null entries, but the early copies above keep them.
            if (w == null) continue;
            // An app is removed when its appKey appears in the collected set; the order of the
            // rest is kept.
            if (forbidden.contains(w.appKey)) continue;
            out.add(w);
        }
        return out;
    }

    /**
     * 按 LauncherAppItem.section 归类（为空时归入 "#"）。
     */
    public static LinkedHashMap groupByKey(List flatItems) {
        // LinkedHashMap keeps sections in first-appearance order and apps within a section in
        // input order. For example, sections A, B, A give keys A, B with two apps under A.
        LinkedHashMap out = new LinkedHashMap();
        for (Iterator it = flatItems.iterator(); it.hasNext(); ) {
            LauncherAppItem w = (LauncherAppItem) it.next();
            // A null or empty section falls into "#". The element is dereferenced, so a null item
            // throws.
            String k = (w.section == null || w.section.length() == 0) ? "#" : w.section;
            List row = (List) out.get(k);
            if (row == null) {
                row = new ArrayList();
                out.put(k, row);
            }
            row.add(w);
        }
        return out;
    }
}
