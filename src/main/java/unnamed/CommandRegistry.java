/*
 * Builds a fixed table of console commands when constructed and looks up typed names in it. The
 * constructor sends every command through register2, which adds one CatalogItem to the ordered
 * list commands. It also maps the command's name and each of its aliases in commandsByName to that
 * same item. find lower-cases its input with the root locale before the lookup, so user text
 * matches whatever its case. INSTANCE is one shared registry, built eagerly when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

public final class CommandRegistry {
    /**
     * Built once during class initialization, so the table is complete before any caller can reach
     * find through this field.
     */
    public static final CommandRegistry INSTANCE = new CommandRegistry();
    /**
     * Holds one CatalogItem per register2 call, in registration order. Aliases add no entries
     * here, so each command appears once.
     */
    public final ArrayList commands = new ArrayList();
    /**
     * Keys are names and aliases, so several keys point at one CatalogItem. A later put with an
     * existing key replaces the earlier mapping. For example, if two commands both declared the
     * alias "s", find("s") would return the one registered last.
     */
    public final LinkedHashMap commandsByName = new LinkedHashMap();

    public CommandRegistry() {
        List knownStyles = HelpTextFormatter.knownStyles;
        // Help is the only meta command handled by a CommandConsumer, and it is given this
        // registry. The other meta commands use a CommandHandler with an integer code.
        register2("help", "h ?", "meta", new CommandConsumer(2, this));
        register2("clear", "cls", "meta", new CommandHandler(9));
        register2("win", "", "meta", new CommandHandler(10));
        register2("history", "", "meta", new CommandHandler(11));
        register2("alias", "", "meta", new CommandHandler(12));
        register2("settings", "set", "meta", new CommandHandler(13));
        register2("mode", "", "meta", new CommandHandler(14));
        register2("about", "sysinfo", "meta", new CommandHandler(15));
        register2("open", "o launch l", "apps", new CommandHandler(0));
        register2("apps", "ls", "apps", new CommandHandler(1));
        register2("info", "i", "apps", new CommandHandler(2));
        register2("uninstall", "rm", "apps", new CommandHandler(3));
        register2("sc", "", "apps", new CommandHandler(4));
        register2("hide", "", "apps", new CommandHandler(5));
        register2("unhide", "", "apps", new CommandHandler(6));
        register2("lock", "", "apps", new CommandHandler(7));
        register2("unlock", "", "apps", new CommandHandler(8));
        // All device commands share one handler class: a CommandConsumer of kind 1 that receives
        // the command's own name. The switch only supplies aliases. Names it does not list keep
        // the empty string, which register2 turns into an empty alias list.
        for (String str : new String[]{"notif", "qs", "recents", "back", "shot", "flash", "battery", "time", "wifi", "bt", "voice"}) {
            String aliases = "";
            switch (str) {
                case "notif":
                    aliases = "n";
                    break;
                case "battery":
                    aliases = "bat";
                    break;
                case "time":
                    aliases = "date";
                    break;
                case "flash":
                    aliases = "torch";
                    break;
            }
            final String action = str;
            register2(str, aliases, "device", new CommandConsumer(1, action));
        }
        register2("search", "s g", "tools", new CommandHandler(17));
        register2("web", "w", "tools", new CommandHandler(18));
        register2("play", "", "tools", new CommandHandler(19));
        register2("contact", "c", "tools", new CommandHandler(20));
        register2("call", "", "tools", new CommandHandler(21));
        register2("msg", "sms", "tools", new CommandHandler(22));
        register2("mail", "", "tools", new CommandHandler(23));
        register2("map", "", "tools", new CommandHandler(24));
        // "=" is an ordinary alias key, so find("=") resolves to calc.
        register2("calc", "=", "tools", new CommandHandler(25));
        register2("termux", "", "tools", new CommandHandler(26));
    }

    /**
     * str is the command name, str2 a space-separated alias string, str3 the group label and the
     * BiConsumer the handler stored on the item. For example, ("open", "o launch l", ...) splits
     * into three aliases, and four keys in commandsByName then point at one item.
     */
    public final void register2(String str, String str2, String str3, BiConsumer biConsumer) {
        List arrayList;
        // Empty input is handled separately because "".split(" ") yields one empty element, which
        // would otherwise map the empty string to this command.
        if (str2.isEmpty()) {
            arrayList = Collections.EMPTY_LIST;
        } else {
            arrayList = Collections.unmodifiableList(Arrays.asList(str2.split(" ")));
        }
        CatalogItem catalogItem = new CatalogItem(str, arrayList, str3, biConsumer);
        this.commands.add(catalogItem);
        LinkedHashMap linkedHashMap = this.commandsByName;
        linkedHashMap.put(str, catalogItem);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            linkedHashMap.put((String) it.next(), catalogItem);
        }
    }

    /**
     * Locale.ROOT keeps the lookup independent of the device language, so "HELP" finds help. The
     * result is null when no name or alias matches.
     */
    public final CatalogItem find(String str) {
        return (CatalogItem) this.commandsByName.get(str.toLowerCase(Locale.ROOT));
    }
}
