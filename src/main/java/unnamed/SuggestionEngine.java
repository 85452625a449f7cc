/*
 * Builds command-line autocompletion suggestions and applies a chosen one to the input text.
 * suggest tokenizes the input and finds the token at the cursor with findTokenIndex. If a
 * registered command is typed and the cursor is past it, suggest completes that command's
 * arguments from per-command sources. Otherwise it completes the word as a command name, matching
 * app or alias. Suggestions are ContentKey objects whose first argument is 1 for commands and
 * options, 2 for apps, 3 for aliases and 4 for contacts; non-blank input yields at most eight.
 * applySuggestion either dispatches the suggestion's source or splices its text in with
 * replaceWord, then posts a CommandCallback with the new text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SuggestionEngine {
   /**
    * Shared command registry; suggest and collectCommands look commands up here by name.
    */
   public final CommandRegistry registry = CommandRegistry.INSTANCE;

   /**
    * A suggestion whose path is in this list never takes the dispatch branch of applySuggestion;
    * choosing it always rewrites the input text instead.
    */
   public static final List excludedCommands = Arrays.asList("call", "msg", "mail", "uninstall", "mode", "hide", "lock", "unlock");

   // Applies a suggestion selection to input text
   public static void applySuggestion(ContentKey suggestion, String input, int cursorPos, CliController controller) {
      // The dispatch branch needs all four conditions: an exclusive suggestion, a non-null source,
      // that source not enabled, and a path outside excludedCommands. It then posts empty text,
      // where the other branch posts the rewritten input.
      if (suggestion.exclusive && suggestion.source != null && !suggestion.source.enabled && !excludedCommands.contains(suggestion.path)) {
         CliController.logEvent("app_launch", "chip");
         ActionDispatcher.dispatchResult(controller, suggestion.source, false);
         ThreadUtils.post(new CommandCallback(3, controller, ""));
      } else {
         String text = replaceWord(cursorPos, input, suggestion.name);
         ThreadUtils.post(new CommandCallback(3, controller, text));
      }
   }

   public static String replaceWord(int cursorPos, String input, String replacement) {
      // Out-of-range cursors are clamped into 0..length, so the substring calls below can't
      // overrun.
      int pos = Math.max(0, Math.min(cursorPos, input.length()));
      int start = pos;
      int end = pos;

      try {
         // tokenizeArgs throws IllegalArgumentException on input it can't split, which switches to
         // the whitespace scan below. If no token is found, start and end stay at the cursor and
         // the replacement is inserted there.
         List tokens = WallpaperStateUtils.tokenizeArgs(input);
         int tokenIdx = findTokenIndex(pos, tokens);
         if (tokenIdx >= 0) {
            start = ((CommandToken)tokens.get(tokenIdx)).start;
            end = ((CommandToken)tokens.get(tokenIdx)).end;
         }
      } catch (IllegalArgumentException e) {
         // Input could not be tokenized: fall back to the whitespace-delimited word around the cursor
         while(start > 0 && !Character.isWhitespace(input.charAt(start - 1))) {
            --start;
         }

         while(end < input.length() && !Character.isWhitespace(input.charAt(end))) {
            ++end;
         }
      }

      // A single space right after the span is skipped, so exactly one space follows the
      // replacement. Replacing span 0..2 of "ab cd" with "open" yields "open cd", not "open  cd".
      int afterEnd = end;
      if (end < input.length() && input.charAt(end) == ' ') {
         afterEnd = end + 1;
      }

      // A replacement containing whitespace, a semicolon or a quote character goes through
      // quoteString; any other is inserted unchanged.
      String replaceQuoted = replacement.matches(".*[\\s;\"'].*") ? WallpaperStateUtils.quoteString(replacement) : replacement;
      return input.substring(0, start) + replaceQuoted + " " + input.substring(afterEnd);
   }

   /**
    * Returns the token whose start..end range holds the cursor, with both ends inclusive, so a
    * cursor right after a token's last character still selects it. If none matches, a fallback
    * applies only when tokens is empty or the first token isn't a registered command. For unknown
    * "foo" and a cursor past it, the result is 0, the last token ending before the cursor. For a
    * known "open" the result is -1, which suggest treats as the start of a new argument.
    */
   public static int findTokenIndex(int cursorPos, List tokens) {
      for(int i = 0; i < tokens.size(); ++i) {
         CommandToken token = (CommandToken)tokens.get(i);
         if (token.start <= cursorPos && cursorPos <= token.end) {
            return i;
         }
      }

      // When the first token is not a known command, fall back to the last token ending before the cursor
      if (tokens.isEmpty() || CommandRegistry.INSTANCE.find(((CommandToken)tokens.get(0)).text) == null) {
         for(int i = tokens.size() - 1; i >= 0; --i) {
            if (((CommandToken)tokens.get(i)).end < cursorPos) {
               return i;
            }
         }
      }

      return -1;
   }

   // Computes suggestions for the current input
   public final ArrayList suggest(int cursorPos, CliController controller, String input) {
      // Blank input lists every command from collectCommands, each with its name as text and path,
      // and this path has no eight-item cap.
      int pos = Math.max(0, Math.min(cursorPos, input.length()));
      if (input.trim().isEmpty()) {
         ArrayList common = this.collectCommands(controller);
         ArrayList suggestions = new ArrayList();
         for (CatalogItem command : (ArrayList<CatalogItem>) common) {
            String string = command.name;
            suggestions.add(new ContentKey(1, string, string, (ComponentKey4)null, false));
         }
         return suggestions;
      } else {
         List tokens;
         try {
            tokens = WallpaperStateUtils.tokenizeArgs(input);
         } catch (IllegalArgumentException e) {
            // Input that can't be tokenized gives an empty list instead of an error.
            return new ArrayList();
         }

         if (tokens.isEmpty()) {
            return new ArrayList();
         } else {
            String cmdName = ((CommandToken)tokens.get(0)).text;
            CatalogItem command = this.registry.find(cmdName);
            int tokenIndex = findTokenIndex(pos, tokens);
            String currentToken = "";
            if (tokenIndex >= 0) {
               currentToken = ((CommandToken)tokens.get(tokenIndex)).text;
            }

            // Argument mode needs a registered first token and a cursor past its end. An unknown
            // command, or a cursor still inside the first token, falls to name completion below.
            if (command != null && ((CommandToken)tokens.get(0)).end < pos) {
               // argIndex is the token before the one being completed, with the command at 0. When
               // no token holds the cursor, it becomes the last token ending before the cursor.
               // For "search -e " with the cursor after the trailing space, argIndex is 1, the
               // "-e" token, so engine ids are offered.
               int argIndex = tokenIndex - 1;
               if (tokenIndex < 0) {
                  for(int i = 0; i < tokens.size() && ((CommandToken)tokens.get(i)).end < pos; ++i) {
                     argIndex = i;
                  }
               }

               // From here on cmdName is the registered command's own name, which the option table
               // below keys on.
               cmdName = command.name;
               ArrayList suggestions = new ArrayList();
               List options;
               // The first matching branch picks the option source. So "-e" after search offers
               // engine ids plus playstore before the dash-flag or per-command cases are checked.
               if (cmdName.equals("search") && argIndex >= 1 && ((CommandToken)tokens.get(argIndex)).text.equals("-e")) {
                  ArrayList engineKeys = new ArrayList();
                  for (SearchEngine engine : (List<SearchEngine>) SearchEngines.ENGINES) {
                     engineKeys.add(engine.id);
                  }
                  engineKeys.add("playstore");
                  options = engineKeys;
               } else if (currentToken.startsWith("-")) {
                  switch(cmdName) {
                  case "search":
                     options = Collections.singletonList("-e");
                     break;
                  case "history":
                     options = Collections.singletonList("-c");
                     break;
                  case "alias":
                     options = Collections.singletonList("-d");
                     break;
                  case "apps":
                     options = Arrays.asList("-n", "-f", "-r", "-h");
                     break;
                  case "open":
                     options = Collections.singletonList("-p");
                     break;
                  default:
                     options = Collections.emptyList();
                  }
               } else if (cmdName.equals("settings")) {
                  options = SettingsPages.ids;
               } else if (cmdName.equals("mode")) {
                  options = HelpTextFormatter.knownStyles;
               } else if (cmdName.equals("flash")) {
                  options = Arrays.asList("on", "off");
               } else if (cmdName.equals("termux") && argIndex == 0) {
                  options = Collections.singletonList("setup");
               } else if (cmdName.equals("alias") && argIndex >= 1 && ((CommandToken)tokens.get(argIndex)).text.equals("-d")) {
                  CliSession dispatcher = controller.getDispatcher();
                  Map map = dispatcher.getAliases();
                  // Only aliases whose name isAvailableName accepts and whose value is non-blank
                  // are kept, in the order getAliases iterates them.
                  Map validAliases = new LinkedHashMap();
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     if (AppUtils6.isAvailableName((String) entry.getKey()) && entry.getValue() != null
                           && !((String) entry.getValue()).trim().isEmpty()) {
                        validAliases.put((String) entry.getKey(), (String) entry.getValue());
                     }
                  }
                  Set keys = new LinkedHashMap(validAliases).keySet();
                  options = new ArrayList(keys);
               } else if (Arrays.asList("open", "info", "uninstall", "sc", "hide", "lock", "unlock").contains(cmdName)) {
                  for (ComponentKey4 item : (ArrayList<ComponentKey4>) ActionDispatcher.filterVisible(controller.sessionFactory.search(currentToken))) {
                     suggestions.add(new ContentKey(2, item.label, cmdName, item, cmdName.equals("open")));
                  }
                  options = Collections.emptyList();
               } else if (Arrays.asList("contact", "call", "msg").contains(cmdName) && ContextChecks.hasContactsPermission(controller.shellProcessor.controller.appContext)) {
                  for (ContactRow contact : controller.shellProcessor.searchContacts(2, currentToken)) {
                     suggestions.add(new ContentKey(4, contact.displayName, cmdName, (ComponentKey4)null, false));
                  }
                  options = Collections.emptyList();
               } else {
                  options = Collections.emptyList();
               }

               // Every option source is filtered by a case-sensitive prefix match on the current
               // token; an empty token lets every option through.
               for (String option : (List<String>) options) {
                  if (option.startsWith(currentToken)) {
                     suggestions.add(new ContentKey(1, option, cmdName, (ComponentKey4)null, false));
                  }
               }

               // The list is capped at eight, and copying the subList detaches the result from the
               // working list.
               List subList = suggestions.subList(0, Math.min(8, suggestions.size()));
               return new ArrayList(subList);
            } else {
               // Prefix-matching commands first, then apps, then other matching commands, then aliases
               String searchTerm = currentToken.toLowerCase(Locale.ROOT);
               // Only the typed text is lowercased, with the root locale; command names and
               // descriptions are matched as stored.
               ArrayList prefixMatches = new ArrayList();
               ArrayList otherMatches = new ArrayList();

               for (CatalogItem item : (ArrayList<CatalogItem>) this.collectCommands(controller)) {
                  String name = item.name;
                  if (name.startsWith(searchTerm)) {
                     prefixMatches.add(new ContentKey(1, name, name, (ComponentKey4)null, false));
                     continue;
                  }
                  // A command not prefixed by the term still qualifies if its name or its desc_
                  // string contains it; the term "ist" matches "history" by name.
                  if (!name.contains(searchTerm) && !controller.strings.getCliString("desc_" + name).contains(searchTerm)) {
                     continue;
                  }
                  otherMatches.add(new ContentKey(1, name, name, (ComponentKey4)null, false));
               }

               ArrayList commands = new ArrayList(prefixMatches);
               // Apps are searched only when a term is typed.
               if (!currentToken.isEmpty()) {
                  for (ComponentKey4 app : (ArrayList<ComponentKey4>) ActionDispatcher.filterVisible(controller.sessionFactory.search(currentToken))) {
                     commands.add(new ContentKey(2, app.label, "open", app, true));
                  }
               }

               commands.addAll(otherMatches);

               // Aliases go through the same filter as in argument mode and match when the alias
               // name contains the term.
               Map aliases = controller.getDispatcher().getAliases();
               Map validAliases = new LinkedHashMap();
               for (Map.Entry entry : (Set<Map.Entry>) aliases.entrySet()) {
                  if (AppUtils6.isAvailableName((String) entry.getKey()) && entry.getValue() != null
                        && !((String) entry.getValue()).trim().isEmpty()) {
                     validAliases.put((String) entry.getKey(), (String) entry.getValue());
                  }
               }

               for (Iterator iterator = new LinkedHashMap(validAliases).entrySet().iterator(); iterator.hasNext();) {
                  Map.Entry entry = (Map.Entry) iterator.next();
                  if (((String) entry.getKey()).contains(searchTerm)) {
                     String key = (String) entry.getKey();
                     commands.add(new ContentKey(3, key, "alias", (ComponentKey4)null, false));
                  }
               }

               // Same cap of eight after merging, so aliases are the first entries cut when the
               // list is long.
               List subList = commands.subList(0, Math.min(8, commands.size()));
               return new ArrayList(subList);
            }
         }
      }
   }

   /**
    * Lists the commands named by the dispatcher first, in its order, then the remaining registry
    * commands in registry order, skipping entries already taken.
    */
   public final ArrayList collectCommands(CliController controller) {
      ArrayList commands = new ArrayList();
      CliSession dispatcher = controller.getDispatcher();
      Iterator iterator = dispatcher.getCommandNames().iterator();

      CatalogItem cmd;
      while(iterator.hasNext()) {
         String cmdName = (String)iterator.next();
         cmd = this.registry.find(cmdName);
         // A dispatcher name is taken only when the registry finds it and the found command has
         // that exact name. A name that resolves to a differently named command is skipped here,
         // and that command can still arrive through the registry pass.
         if (cmd != null && cmd.name.equals(cmdName) && !commands.contains(cmd)) {
            commands.add(cmd);
         }
      }

      iterator = Collections.unmodifiableList(this.registry.commands).iterator();

      while(iterator.hasNext()) {
         cmd = (CatalogItem)iterator.next();
         if (!commands.contains(cmd)) {
            commands.add(cmd);
         }
      }

      return commands;
   }
}
