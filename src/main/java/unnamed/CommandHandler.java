/*
 * Runs CLI commands: the kind fixed at construction selects one branch of accept. Most branches
 * cast their arguments to a CliController and an ArgParser and read operands and options. Each
 * then prints OutputLines through the controller's eventSink, posts a message, or hands the work
 * to LauncherUtils, UiUtils, ActionDispatcher or to background and main-thread runners. Bad input
 * usually ends in ActionDispatcher.logUsage with the command's name. Kind 16 alone sets a View's
 * accessibility importance from an Integer.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.TypedValue;
import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Each instance is bound to one kind for life; kinds 0 to 25 have their own branches and any other
 * value takes the default branch.
 */
public final class CommandHandler implements BiConsumer {
   public final int kind;

   public CommandHandler(int kind) {
      this.kind = kind;
   }

   /**
    * Arguments are cast without checks, so wrong types throw ClassCastException; kind 16 expects a
    * View and an Integer, every other kind a CliController and an ArgParser.
    */
   @Override
   public final void accept(Object first, Object second) {
      int kind = this.kind;
      // Shared defaults: mode stays desk when the mode code is 6, numberText stays empty when the
      // win operands fit neither id form, and engineKey stays null when no engine option is given.
      String mode = "desk";
      String numberText = "";
      String engineKey = null;
      switch (kind) {
         case 0: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            // Without operands only the usage text for open is shown.
            if (argParser.getAllOperands().isEmpty()) {
               ActionDispatcher.logUsage(cliController, "open");
            } else if (argParser.options.containsKey("")) {
               AppQueryHelper appQueryHelper = cliController.sessionFactory;
               String allOperands = argParser.getAllOperands();
               appQueryHelper.getClass();
               // Guards that this path is not on the main thread, because it queries each
               // profile's cache in turn.
               AppQueryHelper.checkNotMainThread();
               ArrayList appItems = new ArrayList();
               UserManager userManager = appQueryHelper.component.appContext.getSystemService(UserManager.class);

               for(UserHandle userHandle : userManager.getUserProfiles()) {
                  // The profile serial number, not the UserHandle, keys the cache lookup, and
                  // results reach appItems through a ListDispatcher built around that list.
                  long userCrc = userManager.getSerialNumberForUser(userHandle);
                  AppQueryHelper.getQueryCache().loadIfNewer(allOperands, userCrc, new ListDispatcher(appQueryHelper, appItems, 1));
               }

               ActionDispatcher.pickApp(cliController, appItems, new DispatchConsumer2(3, "open", cliController));
            } else {
               // An operand with a '/' is split: text before the first slash is the package to
               // look up, and the slash position goes to LayoutActionConsumer so it can use the
               // rest; for a/b, slashIndex is 1 and the package is a.
               int slashIndex = argParser.getAllOperands().indexOf(47);
               if (slashIndex >= 0) {
                  String username = argParser.getAllOperands().substring(0, slashIndex);
                  LayoutActionConsumer layoutActionConsumer = new LayoutActionConsumer(argParser, slashIndex, cliController, 0);
                  ArrayList launcherItems = cliController.sessionFactory.queryByPackage(username);
                  ActionDispatcher.pickApp(cliController, launcherItems, layoutActionConsumer);
               } else {
                  // Without a slash the whole operand string is the package query.
                  String allOperands = argParser.getAllOperands();
                  DispatchConsumer2 resultHandler = new DispatchConsumer2(3, "open", cliController);
                  ArrayList matchedApps = cliController.sessionFactory.queryByPackage(allOperands);
                  ActionDispatcher.pickApp(cliController, matchedApps, resultHandler);
               }
            }
            return;
         }
         case 1: {
            CliController stateHolder = (CliController)first;
            ArgParser avg = (ArgParser)second;
            Map params = avg.options;
            if (params.containsKey("")) {
               ArgCallback argCallback = new ArgCallback(stateHolder, avg, 0);
               AppQueryHelper appQueryHelper = stateHolder.sessionFactory;
               // The lookup is queued: a TaskRunner3 posted to the main thread wraps a second
               // TaskRunner3 over the query helper, both sharing one ActionCallback3, with
               // ArgCallback inside a TaskWrapper as the other continuation.
               TaskWrapper taskWrapper = new TaskWrapper(stateHolder, argCallback, 2);
               ActionCallback3 actionCallback = new ActionCallback3(stateHolder, 4);
               CliController component = appQueryHelper.component;
               TaskRunner3 queryTask = new TaskRunner3(appQueryHelper, actionCallback, taskWrapper, 0);
               ThreadUtils.runOnMain(new TaskRunner3(component, queryTask, actionCallback, 1));
            } else {
               int type = params.containsKey("") ? 2 : (params.containsKey("") ? 3 : (params.containsKey("") ? 4 : 1));
               LauncherUtils.searchItems(stateHolder, avg, type);
            }
            break;
         }
         // Kinds 2, 3, 4 and 8 differ only in the action name passed to
         // LauncherUtils.updateFolderNode.
         case 2:
            LauncherUtils.updateFolderNode((CliController)first, (ArgParser)second, "info");
            break;
         case 3:
            LauncherUtils.updateFolderNode((CliController)first, (ArgParser)second, "uninstall");
            break;
         case 4:
            LauncherUtils.updateFolderNode((CliController)first, (ArgParser)second, "");
            break;
         // Kinds 5 and 6 hide and unhide through the same helper, differing only in the flag.
         case 5:
            LauncherUtils.setHiddenState((CliController)first, (ArgParser)second, true);
            break;
         case 6:
            LauncherUtils.setHiddenState((CliController)first, (ArgParser)second, false);
            break;
         case 7: {
            CliController cliController = (CliController)first;
            ArgParser auto = (ArgParser)second;
            // A bare lock goes straight to paramsHolder; with arguments it takes the same
            // folder-node path as kind 8, with the lock action.
            if (auto.rawArgs.isEmpty()) {
               cliController.paramsHolder.dispatchCommand("lock", "");
            } else {
               LauncherUtils.updateFolderNode(cliController, auto, "lock");
            }
            break;
         }
         case 8:
            LauncherUtils.updateFolderNode((CliController)first, (ArgParser)second, "unlock");
            break;
         case 9: {
            OutputChannel itemUpdateDispatcher = ((CliController)first).eventSink;
            // The session is read now and handed to the runnable posted to the main thread.
            Executor3 session = itemUpdateDispatcher.host.getSession();
            ThreadUtils.runOnMain(new TaskRunnable18(9, itemUpdateDispatcher, session));
            break;
         }
         case 10: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            cliController.getClass();
            // This window snapshot is used both for printing and for checking a requested id.
            ArrayList windows = cliController.defaultSession.getSessionInfos();
            if (argParser.rawArgs.isEmpty()) {
               for (CliWindowInfo info : (ArrayList<CliWindowInfo>)windows) {
                  // The active window gets an asterisk and the others two spaces, so titles line
                  // up.
                  String label = (info.active ? "* " : "  ") + info.title;
                  cliController.eventSink.dispatch(new OutputLine(3, label, null));
               }
            } else {
               List operands = argParser.operands;
               // Any option, or arguments with no operands, falls through to the usage text at the
               // end.
               if (argParser.options.isEmpty() && !operands.isEmpty()) {
                  if (operands.size() == 1 && ((String)operands.get(0)).equals("new")) {
                     AppQueryHelper appQueryHelper = new AppQueryHelper(cliController);
                     cliController.runInBackground(new ThemeChangeListener(4, appQueryHelper));
                  } else {
                     boolean isClose = ((String)operands.get(0)).equals("close");
                     if (isClose && operands.size() == 1) {
                        AppQueryHelper appQueryHelper = new AppQueryHelper(cliController);
                        // close on its own targets the current session's id.
                        int currentIndex = cliController.getSession().id;
                        cliController.runInBackground(new QueryAction(appQueryHelper, currentIndex, 1));
                        return;
                     }

                     // Only close N or a lone N supplies an id; close 3 and a plain 3 both read 3.
                     if (isClose && operands.size() == 2) {
                        numberText = (String)operands.get(1);
                     } else if (!isClose && operands.size() == 1) {
                        numberText = (String)operands.get(0);
                     }

                     int maxLength = 0;

                     // Non-digit text gives 0, and a digit string too large for int throws and is
                     // caught, which also leaves 0.
                     try {
                        maxLength = numberText.matches("[0-9]+") ? Integer.parseInt(numberText) : 0;
                     } catch (NumberFormatException e) {
                     }

                     boolean validIndex = false;

                     // The id must match an existing window: with ids 0, 1 and 2, the id 2 is
                     // accepted and 5 is rejected.
                     for (CliWindowInfo windowInfo : (ArrayList<CliWindowInfo>)windows) {
                        if (windowInfo.id == maxLength) {
                           validIndex = true;
                           break;
                        }
                     }

                     if (!validIndex) {
                        ActionDispatcher.logUsage(cliController, "win");
                     } else if (isClose) {
                        AppQueryHelper appQueryHelper = new AppQueryHelper(cliController);
                        cliController.runInBackground(new QueryAction(appQueryHelper, maxLength, 1));
                     } else {
                        AppQueryHelper appQueryHelper = new AppQueryHelper(cliController);
                        cliController.runInBackground(new QueryAction(appQueryHelper, maxLength, 0));
                     }
                  }
               } else {
                  ActionDispatcher.logUsage(cliController, "win");
               }
            }
            break;
         }
         case 11: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            // With this option the history is wiped instead of listed, and a confirmation is
            // posted.
            if (argParser.options.containsKey("")) {
               cliController.getDispatcher().clearHistory();
               cliController.postMessage(4, "cli_history_cleared");
            } else {
               int limit = -1;

               try {
                  // With no arguments the default is the last 20 commands; text that is not an
                  // integer shows usage and stops.
                  limit = argParser.rawArgs.isEmpty() ? 20 : Integer.parseInt(argParser.getAllOperands());
               } catch (NumberFormatException e) {
                  ActionDispatcher.logUsage(cliController, "history");
                  return;
               }

               if (limit < 1) {
                  ActionDispatcher.logUsage(cliController, "history");
               } else {
                  ArrayList commandHistory = cliController.getDispatcher().getHistory();
                  ArrayList historyLines = new ArrayList();
                  // Only the tail is shown: with 50 entries and a limit of 20, start is 30 and
                  // indices 30 to 49 print oldest first; a limit above the size shows everything.
                  int start = Math.max(0, commandHistory.size() - limit);

                  for (int i = start; i < commandHistory.size(); i++) {
                     String command = (String)commandHistory.get(i);
                     // Each line carries a CommandCallback holding its own command text.
                     CommandCallback callback = new CommandCallback(3, cliController, command);
                     OutputLine outputLine = new OutputLine(7, command, callback);
                     historyLines.add(outputLine);
                  }

                  // The lines go out in one dispatchAll call rather than one dispatch per line.
                  cliController.eventSink.dispatchAll(historyLines);
               }
            }
            break;
         }
         case 12: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            Map aliases = cliController.getDispatcher().getAliases();
            Map options = argParser.options;
            String rawArgs = argParser.rawArgs;
            // This option deletes the alias named by getCommand; the change is kept only if
            // saveAliases succeeds, and the message says which happened.
            if (options.containsKey("")) {
               String deletedName = argParser.getCommand();
               if (deletedName.isEmpty()) {
                  ActionDispatcher.logUsage(cliController, "alias");
               } else if (!aliases.containsKey(deletedName)) {
                  cliController.postMessage(6, "cli_alias_not_found", deletedName);
               } else {
                  aliases.remove(deletedName);
                  boolean success = cliController.getDispatcher().saveAliases(aliases);
                  cliController.postMessage(success ? 4 : 6, success ? "cli_alias_deleted" : "cli_alias_save_failed", deletedName);
               }
            } else if (rawArgs.isEmpty()) {
               // The listing skips invalid names and blank commands and keeps the aliases map's
               // iteration order.
               Map sorted = new LinkedHashMap();

               for (Map.Entry e : (Set<Map.Entry>)aliases.entrySet()) {
                  if (AppUtils6.isAvailableName((String)e.getKey()) && e.getValue() != null && !((String)e.getValue()).trim().isEmpty()) {
                     sorted.put((String)e.getKey(), (String)e.getValue());
                  }
               }

               Map entrySnapshot = new LinkedHashMap(sorted);

               for (Map.Entry e : (Set<Map.Entry>)entrySnapshot.entrySet()) {
                  String aliasLine = (String)e.getKey() + " = " + (String)e.getValue();
                  cliController.eventSink.dispatch(new OutputLine(3, aliasLine, null));
               }
            } else {
               // The name is the text before the first '='; an index of -1 (no '=') or 0 (empty
               // name) is a usage error, so ll = ls -l gives name ll and command ls -l.
               int eqIndex = rawArgs.indexOf(61);
               if (eqIndex < 1) {
                  ActionDispatcher.logUsage(cliController, "alias");
               } else {
                  String aliasName = rawArgs.substring(0, eqIndex).trim();
                  String aliasCommand = rawArgs.substring(eqIndex + 1).trim();
                  // A command that is a single quoted token is stored without its quotes.
                  List aliasTokens = WallpaperStateUtils.tokenizeArgs(aliasCommand);
                  if (aliasTokens.size() == 1 && ((CommandToken)aliasTokens.get(0)).quoted) {
                     aliasCommand = ((CommandToken)aliasTokens.get(0)).text;
                  }

                  if (!AppUtils6.isAvailableName(aliasName)) {
                     cliController.postMessage(6, "cli_alias_invalid");
                  } else if (aliasCommand.isEmpty()) {
                     cliController.postMessage(6, "cli_alias_command_required");
                  } else if (!aliasCommand.contains("$*") || cliController.clearProcessor.isEnabled()) {
                     aliases.put(aliasName, aliasCommand);
                     boolean saved = cliController.getDispatcher().saveAliases(aliases);
                     cliController.postMessage(saved ? 4 : 6, saved ? "cli_alias_saved" : "cli_alias_save_failed", aliasName);
                  } else {
                     cliController.requireProForPackage("$*");
                  }
               }
            }
            break;
         }
         case 13: {
            CliController instance = (CliController)first;
            ArgParser arg = (ArgParser)second;
            // Arguments made only of options give usage, and no arguments at all opens the main
            // page.
            if (!arg.rawArgs.isEmpty() && arg.getAllOperands().isEmpty()) {
               ActionDispatcher.logUsage(instance, "settings");
            } else {
               // Locale.ROOT keeps the lowercasing independent of the device locale, so page ids
               // match the same way everywhere.
               String pageId = arg.rawArgs.isEmpty() ? "main" : arg.getAllOperands().toLowerCase(Locale.ROOT);
               instance.getClass();
               if (SettingsPages.ids.contains(pageId)) {
                  OutputChannel dispatcher = new OutputChannel(instance);
                  instance.runInBackground(new TaskRunnable18(10, dispatcher, pageId));
               } else {
                  // An unknown page name prints the list of valid page ids.
                  instance.postMessage(6, "cli_pages", AppUtils3.joinWithSeparator("", SettingsPages.ids));
               }
            }
            break;
         }
         case 14: {
            CliController stateAdapter = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            if (argParser.rawArgs.isEmpty()) {
               // Without arguments the current mode code is printed as a name: -1 to 5 have fixed
               // names, 6 keeps desk, and any other code gets a name built from the code and
               // unknown_.
               SessionRegistryService sessionService = CliController.getSessionService();
               int modeCode = sessionService.modeCode();
               switch (modeCode) {
                  case -1:
                     mode = "unset";
                     break;
                  case 0:
                     mode = "classic";
                     break;
                  case 1:
                     mode = "minimal";
                     break;
                  case 2:
                     mode = "holo";
                     break;
                  case 3:
                     mode = "";
                     break;
                  case 4:
                     mode = "metro";
                     break;
                  case 5:
                     mode = "retro";
                     break;
                  case 6:
                     break;
                  default:
                     mode = ConcatHelpers.concatIntString(modeCode, "unknown_");
               }

               stateAdapter.eventSink.dispatch(new OutputLine(3, mode, null));
            } else {
               String styleName = argParser.getAllOperands().toLowerCase(Locale.ROOT);
               // Only styles in HelpTextFormatter.knownStyles are applied; the change goes through
               // applyConfig with a CommandCallback holding the style, then a confirmation that
               // echoes mode and the style.
               if (!HelpTextFormatter.knownStyles.contains(styleName)) {
                  ActionDispatcher.logUsage(stateAdapter, "mode");
               } else {
                  Object[] args = new Object[]{ConcatHelpers.concatTwo("mode ", styleName)};
                  CommandCallback callback = new CommandCallback(2, stateAdapter, styleName);
                  ConfigHolder config = new ConfigHolder(callback);
                  stateAdapter.getDispatcher().applyConfig(config);
                  stateAdapter.postMessage(5, "cli_confirm", args);
               }
            }
            break;
         }
         case 15: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            OutputChannel eventSink = cliController.eventSink;
            CliResources strings = cliController.strings;
            // The app count covers only the type-1 entries that ActionDispatcher.filterVisible
            // keeps.
            int totalApps = ActionDispatcher.filterVisible(cliController.sessionFactory.queryByType(1)).size();
            SessionRegistryService sessionService = CliController.getSessionService();
            int modeCode = sessionService.modeCode();
            // Same mapping from code to name as in kind 14.
            switch (modeCode) {
               case -1:
                  mode = "unset";
                  break;
               case 0:
                  mode = "classic";
                  break;
               case 1:
                  mode = "minimal";
                  break;
               case 2:
                  mode = "holo";
                  break;
               case 3:
                  mode = "";
                  break;
               case 4:
                  mode = "metro";
                  break;
               case 5:
                  mode = "retro";
                  break;
               case 6:
                  break;
               default:
                  mode = ConcatHelpers.concatIntString(modeCode, "unknown_");
            }

            TerminalPanel terminal = cliController.eventSink.host.holder.terminal;
            // 80 columns is assumed when no terminal panel is attached or no positive width is
            // left.
            int terminalColumns = 80;
            if (terminal != null) {
               View view = terminal.windowList;
               float density = terminal.getResources().getDisplayMetrics().density;
               int paddingRight = view.getPaddingRight();
               // Width kept clear beside the text comes from scaleAtLeast with density, 52 and the
               // right padding.
               int aboutGap = AppUtils2.scaleAtLeast(density, 52.0F, paddingRight);
               // The list view's width minus its left padding is preferred, and the panel width is
               // used before the view has been laid out.
               int contentWidth = view.getWidth() > 0 ? view.getWidth() - view.getPaddingLeft() : terminal.getWidth();
               int availableWidth = contentWidth - aboutGap;
               if (availableWidth > 0) {
                  Paint p = new Paint();
                  p.setTypeface(terminal.typeface);
                  // The panel's sp text size is converted to pixels so that the measurement
                  // matches the drawn text.
                  p.setTextSize(
                     TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, terminal.textSize, terminal.getResources().getDisplayMetrics())
                  );
                  // Columns are the available pixels divided by the measured width of the sample
                  // string, rounded down and at least 1.
                  terminalColumns = Math.max(1, (int)Math.floor((double)((float)availableWidth / p.measureText(""))));
               }
            }

            Context context = strings.context;
            String appVersion = "?";

            try {
               // If the package lookup fails, the version is shown as ?.
               appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            List lines = Arrays.asList(
               strings.getCliString("cli_about_title", appVersion),
               strings.getCliString("cli_about_device", Build.MODEL),
               strings.getCliString("cli_about_android", Build.VERSION.RELEASE),
               strings.getCliString("cli_about_mode", mode),
               strings.getCliString("cli_about_apps", totalApps)
            );
            String[] labels = AboutLayoutConstants.LABELS;
            int minWidth = AboutLayoutConstants.MIN_WIDTH;
            String aboutText;
            // There are three layouts. Below MIN_WIDTH the lines are plain. With room for the
            // labels, two spaces and the longest value, they sit side by side. Otherwise the
            // labels are stacked above the values with a blank line between.
            if (terminalColumns < minWidth) {
               aboutText = AppUtils3.joinWithSeparator("\n", lines);
            } else {
               int maxValueWidth = 0;

               for (String value : (List<String>)lines) {
                  maxValueWidth = Math.max(maxValueWidth, value.length());
               }

               ArrayList aboutLines = new ArrayList();
               if (terminalColumns >= 2 + minWidth + maxValueWidth) {
                  // There are at least 6 rows so every label shows; with the 5 info lines, row 6
                  // pairs labels[5] with an empty value, and rows past 6 would use INDENT.
                  for (int i = 0; i < Math.max(6, lines.size()); i++) {
                     String label = i < 6 ? labels[i] : AboutLayoutConstants.INDENT;
                     String value = i < lines.size() ? (String)lines.get(i) : "";
                     String logo = AppUtils2.concat(label, "  ").append(value).toString();
                     int end = logo.length();

                     // Trailing spaces are trimmed so that rows with short or empty values do not
                     // end in padding.
                     while (end > 0 && logo.charAt(end - 1) == ' ') {
                        end--;
                     }

                     aboutLines.add(logo.substring(0, end));
                  }
               } else {
                  aboutLines.addAll(Arrays.asList(labels));
                  aboutLines.add("");
                  aboutLines.addAll(lines);
               }

               aboutText = AppUtils3.joinWithSeparator("\n", aboutLines);
            }

            OutputLine outputLine = new OutputLine(3, aboutText, null);
            eventSink.dispatch(outputLine);
            break;
         }
         case 16:
            ((View)first).setImportantForAccessibility(((Integer)second).intValue());
            return;
         case 17: {
            CliController cliController = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            LinkedHashMap options = argParser.options;
            String query;
            // The first option checked wins over --engine; with neither, engineKey stays null and
            // the plain search below runs.
            if (!options.containsKey("")) {
               if (options.containsKey("--engine")) {
                  engineKey = "--engine";
               }
            } else {
               engineKey = "";
            }

            if (engineKey == null) {
               if (argParser.getAllOperands().isEmpty()) {
                  ActionDispatcher.logUsage(cliController, "search");
               } else {
                  cliController.paramsHolder.postMessage("search", argParser.getAllOperands(), "");
               }

               return;
            }

            String closestMatch = (String)options.get(engineKey);
            String engine;
            // With an empty option value, getCommand supplies the engine and getOperandTail the
            // query; otherwise the option value is the engine and all operands are the query.
            if (closestMatch.isEmpty()) {
               engine = argParser.getCommand();
            } else {
               engine = closestMatch;
            }

            if (!closestMatch.isEmpty()) {
               query = argParser.getAllOperands();
            } else {
               query = argParser.getOperandTail();
            }

            String normalized = engine.toLowerCase(Locale.ROOT);
            cliController.getClass();
            SearchEngine fallback = SearchEngines.GOOGLE;
            ArrayList base = new ArrayList();

            // The accepted engine names are the names in SearchEngines.ENGINES plus playstore,
            // compared after lowercasing.
            for (SearchEngine searchEngine : (List<SearchEngine>)SearchEngines.ENGINES) {
               base.add(searchEngine.name);
            }

            ArrayList namesWithStore = new ArrayList(base);
            namesWithStore.add("playstore");
            List engineNames = namesWithStore;
            // Unknown engines and empty queries both end in the usage text.
            if (!engineNames.contains(normalized) || query.isEmpty()) {
               ActionDispatcher.logUsage(cliController, "search");
               return;
            }

            cliController.paramsHolder.postMessage("search", query, normalized);
            return;
         }
         case 18: {
            CliController stateMessenger = (CliController)first;
            ArgParser argParser = (ArgParser)second;
            if (argParser.getAllOperands().isEmpty()) {
               ActionDispatcher.logUsage(stateMessenger, "web");
            } else {
               LazyCacheProvider paramsHolder = stateMessenger.paramsHolder;
               boolean hasScheme = argParser.getAllOperands().matches("(?i)^https?://.*");
               String target = argParser.getAllOperands();
               String url;
               if (!hasScheme) {
                  url = "https://".concat(target);
               } else {
                  url = target;
               }

               paramsHolder.postMessage("web", url, "");
            }
            break;
         }
         case 19:
            UiUtils.dispatchSendAction((CliController)first, (ArgParser)second, "play");
            break;
         case 20:
            UiUtils.openContactAction((CliController)first, (ArgParser)second, "contact");
            break;
         case 21:
            UiUtils.openContactAction((CliController)first, (ArgParser)second, "call");
            break;
         case 22:
            UiUtils.openContactAction((CliController)first, (ArgParser)second, "msg");
            break;
         case 23:
            UiUtils.dispatchSendAction((CliController)first, (ArgParser)second, "mail");
            break;
         case 24:
            UiUtils.dispatchSendAction((CliController)first, (ArgParser)second, "map");
            break;
         case 25: {
            CliController cliController = (CliController)first;
            ArgParser avg = (ArgParser)second;

            try {
               String result = null;
               OutputChannel eventSink = cliController.eventSink;
               String expression = avg.rawArgs;
               double value = 0.0;
               // Only bounded input is evaluated, and the parser must consume all of it.
               if (expression.length() <= 4096) {
                  // The parser starts at position 0, and whitespace after parseSum is skipped, so
                  // only real leftovers fail the full-consumption check.
                  ValueParser parser = new ValueParser(expression, 0, (byte)0);
                  double parsed = parser.parseSum(0);
                  parser.skipWhitespace();
                  // Infinite or NaN results are rejected along with unconsumed input.
                  if (parser.position == parser.text.length() && Double.isFinite(parsed)) {
                     value = parsed;
                  } else {
                     ErrorReporter.illegalArgument("expression");
                  }
               } else {
                  ErrorReporter.illegalArgument("expression");
               }

               // Whole numbers below 2^53 in magnitude print as integers, so 6.0 prints as 6; past
               // that a double cannot hold every integer, so those values take the decimal path.
               if (value == Math.rint(value) && Math.abs(value) < 9.007199254740992E15) {
                  result = Long.toString((long)value);
               } else {
                  // Other values are rounded to 15 significant digits: 0.1+0.2 is
                  // 0.30000000000000004 as a double and prints as 0.3, and toPlainString avoids
                  // exponent form, so 1e20 prints as 100000000000000000000.
                  BigDecimal decimal = new BigDecimal(value)
                     .round(new MathContext(15));
                  if (decimal.signum() == 0) {
                     decimal = new BigDecimal(BigInteger.ZERO, 0);
                  } else {
                     decimal = decimal.stripTrailingZeros();
                  }

                  result = decimal.toPlainString();
               }

               OutputLine outputLine = new OutputLine(3, result, null);
               eventSink.dispatch(outputLine);
            } catch (IllegalArgumentException e) {
               cliController.postMessage(6, "cli_bad_expression");
            }
            break;
         }
         // Any kind outside 0 to 25 is handed to CliSetupUtils.handleTermuxCommand.
         default: {
            CliController cliController = (CliController)first;
            ArgParser arg = (ArgParser)second;
            CliSetupUtils.handleTermuxCommand(cliController, arg);
            break;
         }
      }
   }
}
