/*
 * Orders objects by one of several rules chosen by mode, with data supplying what that rule needs:
 * a rank map, a page, section positions, a time zone, a toggle group, a section list, a label map,
 * a holder of pinned keys, a handler or a widget entry. Each branch casts both operands and data
 * to its own types, so the comparator must be built with the mode matching the elements sorted.
 * Most branches compare a primary key and then fall through tie-breakers until one differs. Mode 8
 * and any unlisted value reach the widget branch.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimeZone;

public final class SortComparator implements Comparator {
    public final int mode;
    public final Object data;

    public SortComparator(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Used by modes 5, 6 and 7 for case-insensitive text tie-breaks.
        Comparator<String> comparator = String.CASE_INSENSITIVE_ORDER;
        switch (mode) {
            case 0: {
                // Lower rank sorts first; keys missing from the map take settings.dynamicMode as
                // rank. Example: map {a: 2} with default 5 puts a before b (2 vs 5).
                IconThemeSettings settings = (IconThemeSettings) data;
                int defaultRank = settings.dynamicMode;
                HashMap ranks = (HashMap) settings.selectedCustomShapeId;
                String first = (String) obj;
                String second = (String) obj2;
                // The identity check lets two nulls, or the same string, compare equal before any
                // lookup.
                if (first == second) {
                    return 0;
                }
                Integer firstRank = (Integer) ranks.get(first);
                int firstValue = firstRank != null ? firstRank : defaultRank;
                Integer secondRank = (Integer) ranks.get(second);
                int secondValue = secondRank != null ? secondRank : defaultRank;
                int result = Integer.compare(firstValue, secondValue);
                if (result != 0) {
                    return result;
                }
                // Equal ranks fall back to natural string order, with a null string placed after
                // any non-null one.
                if (first != null) {
                    if (second == null) {
                        return -1;
                    } else {
                        return first.compareTo(second);
                    }
                }
                return 1;
            }
            case 1: {
                CategoryManagePage popupTarget = (CategoryManagePage) data;
                AppCategory first = (AppCategory) obj;
                AppCategory second = (AppCategory) obj2;
                // Ascending by isUnused's value, then order, then categoryId; 0 is returned only
                // when all three are equal.
                int result = Integer.compare(popupTarget.isUnused(first), popupTarget.isUnused(second));
                if (result == 0) {
                    result = Integer.compare(first.order, second.order);
                    if (result == 0) {
                        return Integer.compare(first.categoryId, second.categoryId);
                    }
                    return result;
                } else {
                    return result;
                }
            }
            case 2: {
                HashMap positions = (HashMap) data;
                Integer first = (Integer) positions.get(((DeskApp) obj).section);
                Integer second = (Integer) positions.get(((DeskApp) obj2).section);
                // Sections absent from the map get Integer.MAX_VALUE and go after every mapped
                // one; equal positions return 0, so a stable sort such as List.sort keeps their
                // input order.
                if (first == null) {
                    first = Integer.MAX_VALUE;
                }
                if (second == null) {
                    second = Integer.MAX_VALUE;
                }
                return Integer.compare(first.intValue(), second.intValue());
            }
            case 3: {
                TimeZone zone = (TimeZone) data;
                UpcomingEvent first = (UpcomingEvent) obj;
                UpcomingEvent second = (UpcomingEvent) obj2;
                // UTC-based times are converted into the given zone before comparison; earlier
                // events come first and equal times fall back to MathUtils.compare on labels.
                long firstTime = first.utcBased ? TimeZoneUtils.convert(first.time, TimeZone.getTimeZone("UTC"), zone) : first.time;
                long secondTime = second.utcBased ? TimeZoneUtils.convert(second.time, TimeZone.getTimeZone("UTC"), zone) : second.time;
                int result = Long.compare(firstTime, secondTime);
                if (result == 0) {
                    return MathUtils.compare(first.label, second.label);
                }
                return result;
            }
            case 4: {
                ViewGroup group = (MaterialButtonToggleGroup) data;
                MaterialButton first = (MaterialButton) obj;
                MaterialButton second = (MaterialButton) obj2;
                // Boolean order puts false before true, so unchecked buttons come first, then
                // unpressed ones, then the lower child index in the group.
                int result = Boolean.valueOf(first.isChecked()).compareTo(Boolean.valueOf(second.isChecked()));
                if (result == 0) {
                    int pressedResult = Boolean.valueOf(first.isPressed()).compareTo(Boolean.valueOf(second.isPressed()));
                    if (pressedResult == 0) {
                        return Integer.compare(group.indexOfChild(first), group.indexOfChild(second));
                    }
                    return pressedResult;
                } else {
                    return result;
                }
            }
            case 5: {
                ArrayList sectionOrder = (ArrayList) data;
                AgendaItem first = (AgendaItem) obj;
                AgendaItem second = (AgendaItem) obj2;
                // Titles whose section key is not in the list get index size(), placing them after
                // every listed section. Example: list [A, B] gives an unknown section index 2,
                // after B at 1.
                int firstIndex = sectionOrder.indexOf(LauncherUtils.getSectionKey(first.title));
                if (firstIndex < 0) {
                    firstIndex = sectionOrder.size();
                }

                int secondIndex = sectionOrder.indexOf(LauncherUtils.getSectionKey(second.title));
                if (secondIndex < 0) {
                    secondIndex = sectionOrder.size();
                }
                int result = Integer.compare(firstIndex, secondIndex);

                // Within a section, the title decides case-insensitively, with a null title treated
                // as empty.
                if (result == 0) {
                    String firstType = first.title;
                    if (firstType == null) {
                        firstType = "";
                    }
                    String secondType = second.title;
                    if (secondType == null) {
                        secondType = "";
                    }
                    result = comparator.compare(firstType, secondType);
                }
                return result;
            }
            case 6: {
                LinkedHashMap labels = (LinkedHashMap) data;
                String first = (String) obj;
                String second = (String) obj2;
                // Keys without a label sort as the empty label; equal labels fall back to the
                // keys' natural order, so keys must be non-null.
                String firstLabel = (String) labels.get(first);
                if (firstLabel == null) {
                    firstLabel = "";
                }
                String secondLabel = (String) labels.get(second);
                if (secondLabel == null) {
                    secondLabel = "";
                }
                int result = comparator.compare(firstLabel, secondLabel);
                if (result == 0) {
                    return first.compareTo(second);
                }
                return result;
            }
            case 7: {
                TaggedHolder2 holder = (TaggedHolder2) data;
                SearchMatch first = (SearchMatch) obj;
                SearchMatch second = (SearchMatch) obj2;
                Set pinned = (Set) holder.secondary;
                int firstScore = first.score;
                CategoryRef firstCategory = first.entry.config;
                int secondScore = second.score;
                CategoryRef secondCategory = second.entry.config;
                // Lower score first; equal scores put pinned categories first, since !contains is
                // false for a pinned key and false sorts before true; then the title
                // case-insensitively with null as empty, then the key.
                int result = Integer.compare(firstScore, secondScore);
                if (result == 0) {
                    result = Boolean.compare(!pinned.contains(firstCategory.key), !pinned.contains(secondCategory.key));
                    if (result == 0) {
                        String firstLabel = firstCategory.title;
                        if (firstLabel == null) {
                            firstLabel = "";
                        }
                        String secondLabel = secondCategory.title;
                        if (secondLabel == null) {
                            secondLabel = "";
                        }
                        result = comparator.compare(firstLabel, secondLabel);
                        if (result == 0) {
                            return firstCategory.key.compareTo(secondCategory.key);
                        }
                        return result;
                    }
                    return result;
                }
                return result;
            }
            case 9:
                // Labels of one sort key (AppLabelQuery mode 0) in the handler's label order.
                return ((ActionHandler) data).compareItems((LauncherAppItem) obj, (LauncherAppItem) obj2);
            default: {
                WidgetAppEntry entry = (WidgetAppEntry) data;
                AppWidgetProviderInfo first = (AppWidgetProviderInfo) obj;
                AppWidgetProviderInfo second = (AppWidgetProviderInfo) obj2;
                // Widget type decides first, ascending.
                int firstType = WidgetAppEntry.widgetTypeOf(first);
                int secondType = WidgetAppEntry.widgetTypeOf(second);
                if (firstType != secondType) {
                    return Integer.compare(firstType, secondType);
                }
                Collator collator = entry.collator;
                String firstLabel = "";
                // Labels are fetched through the PackageManager on every comparison; a null info
                // or null label compares as the empty string, so a null info is ordered by label
                // before area.
                if (first != null) {
                    String widgetLabel = WidgetUtils.getWidgetLabel(first, CoreApplication.instance.getPackageManager());
                    if (widgetLabel != null) {
                        firstLabel = widgetLabel.toString();
                    }
                }
                String secondLabel = "";
                if (second != null) {
                    String widgetLabel = WidgetUtils.getWidgetLabel(second, CoreApplication.instance.getPackageManager());
                    if (widgetLabel != null) {
                        secondLabel = widgetLabel.toString();
                    }
                }
                int result = collator.compare(firstLabel, secondLabel);
                if (result != 0) {
                    return result;
                }
                // compare by cell area, missing widgets last
                int firstArea;
                if (first == null) {
                    firstArea = Integer.MAX_VALUE;
                } else {
                    // Area is the cell span of the width times that of the height, each converted
                    // with dpToPx first. Example: spans 2 and 3 give 6 cells; equal areas return
                    // 0.
                    int spanX = WidgetUtils.computeSpan(AppUtils5.dpToPx(first.minWidth));
                    firstArea = WidgetUtils.computeSpan(AppUtils5.dpToPx(first.minHeight)) * spanX;
                }
                int secondArea;
                if (second == null) {
                    secondArea = Integer.MAX_VALUE;
                } else {
                    int spanX = WidgetUtils.computeSpan(AppUtils5.dpToPx(second.minWidth));
                    secondArea = WidgetUtils.computeSpan(AppUtils5.dpToPx(second.minHeight)) * spanX;
                }
                return Integer.compare(firstArea, secondArea);
            }
        }
    }
}
