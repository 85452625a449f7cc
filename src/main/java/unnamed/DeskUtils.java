/*
 * Turns stored LauncherItemEntity rows into ItemInfo cards. getErrorType maps itemType, and for
 * builtin rows the JSON in core, to a card type where 0 means unsupported. toCardInfo builds the
 * card from that type, and getErrorMessageKey gives a reason key only when the type is 0.
 * buildStackDeskJson writes the JSON that toCardInfo reads back for stack desks.
 */
package unnamed;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeskUtils {

    /**
     * matches() needs the whole trimmed string in exactly this shape, such as
     * {"desk":{"kind":"search"}}; extra keys or another key order fail.
     */
    public static final Pattern DESK_KIND_PATTERN = Pattern.compile("\\{\\s*\"desk\"\\s*:\\s*\\{\\s*\"kind\"\\s*:\\s*\"(\\w+)\"\\s*\\}\\s*\\}");
    /**
     * Needs kind before current; group 1 is an optional minus sign followed by digits of any
     * length.
     */
    public static final Pattern DESK_STACK_PATTERN = Pattern.compile("\\{\\s*\"desk\"\\s*:\\s*\\{\\s*\"kind\"\\s*:\\s*\"stack\"\\s*,\\s*\"current\"\\s*:\\s*(-?\\d+)\\s*\\}\\s*\\}");

    public static ItemInfo toCardInfo(final LauncherItemEntity homeMetadata) {
        final int t = getErrorType(homeMetadata);
        if (t == 0) {
            // Unsupported rows give null, so callers must check the result.
            return null;
        }
        final String p = (t == 1) ?
                CliSetupUtils.buildKeyString(homeMetadata.userId, homeMetadata.componentName) : null;
        int currentItem = 0;
        if (t == 6) {
            final String options = homeMetadata.core;
            if (options != null) {
                final Matcher matcher = DESK_STACK_PATTERN.matcher(options.trim());
                if (matcher.matches()) {
                    try {
                        // The regex allows more digits than an int holds; such input throws
                        // NumberFormatException and currentItem stays 0.
                        currentItem = Integer.parseInt(matcher.group(1));
                    } catch (final NumberFormatException ex) {}
                }
            }
        }
        // Cells and spans are rounded with Math.round, so 2.5 becomes 3 and 2.4 becomes 2.
        return new ItemInfo(homeMetadata.id, t, homeMetadata.containerId, Math.round(homeMetadata.cellH), Math.round(homeMetadata.cellV), Math.round(homeMetadata.spanH), Math.round(homeMetadata.spanV), homeMetadata.metaIndex, p, homeMetadata.packageLabel, homeMetadata.displayLabel, homeMetadata.customIconPath, Collections.EMPTY_LIST, currentItem);
    }

    /**
     * 211 gives 2, 214 gives 6, 20000 gives 3 and 20001 gives 4. 10000 gives 1 when a component is
     * set, and 7000000 gives the desk kind's type. Every other case gives 0.
     */
    public static int getErrorType(final LauncherItemEntity indexedFloat) {
        final int d = indexedFloat.itemType;
        if (d == 211) {
            return 2;
        }
        if (d == 214) {
            return 6;
        }
        if (d != 10000) {
            if (d == 20000) {
                return 3;
            }
            if (d == 20001) {
                return 4;
            }
            if (d == 7000000) {
                final String options = indexedFloat.core;
                if (options != null) {
                    final Matcher matcher = DESK_KIND_PATTERN.matcher(options.trim());
                    if (matcher.matches()) {
                        final String group = matcher.group(1);
                        // search is tested first, so it yields 5 even if an ItemKind shares that
                        // key; otherwise the first ItemKind whose key matches wins.
                        if ("search".equals(group)) {
                            return 5;
                        }
                        for (final ItemKind itemKind : ItemKind.values()) {
                            if (itemKind.key.equals(group)) {
                                return itemKind.type;
                            }
                        }
                    }
                }
            }
            return 0;
        }
        // Type 10000 counts as 1 only with a non-empty component.
        if (indexedFloat.componentName != null && !indexedFloat.componentName.isEmpty()) {
            return 1;
        }
        return 0;
    }

    public static String getErrorMessageKey(final LauncherItemEntity homeMetadata) {
        if (getErrorType(homeMetadata) != 0) {
            return null;
        }
        final int d = homeMetadata.itemType;
        if (d == 30000) {
            return "shortcut_unsupported";
        }
        if (d >= 50000 && d <= 99999) {
            return "builtin_widget_unsupported";
        }
        if (d == 7000000) {
            return "unknown_builtin";
        }
        // Reached only with an empty or null component, since a set one makes the type 1 and
        // returns null above.
        if (d == 10000) {
            return "missing_component";
        }
        return "unknown_type";
    }

    public static String buildStackDeskJson(final int i) {
        // The two literals are the stack-desk JSON that DESK_STACK_PATTERN accepts, split where
        // the current index goes.
        return ConcatHelpers.concatIntStrings(i, "{\"desk\":{\"kind\":\"stack\",\"current\":", "}}");
    }
}
