/*
 * Serves as a two-argument callback whose action depends on kind. Kind 0 passes two Runnables to
 * MultiDelegate.runWithActivity. Kind 1 runs the CLI command named by target: it checks the
 * arguments, handles battery and time locally, and hands any other command to the params holder.
 * Any other kind prints help from a CommandRegistry, either for one command or as a grouped
 * listing. All output is sent as OutputLine objects through the controller's event sink.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BiConsumer;

public final class CommandConsumer implements BiConsumer {
   public final int kind;
   public final Object target;

   public CommandConsumer(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object first, Object second) {
      int kind = this.kind;
      Object target = this.target;
      // Starts empty and is reused: the time branch appends it as the suffix, and help uses it as
      // the initial group.
      String text = "";
      OutputLine line;
      switch(kind) {
         case 0:
            ((MultiDelegate)target).runWithActivity((Runnable)first, (Runnable)second);
            break;
         case 1: {
            String command = (String)target;
            CliController controller = (CliController)first;
            ArgParser args = (ArgParser)second;
            String operands = args.getAllOperands();
            String rawArgs = args.rawArgs;
            String operandsLower = operands.toLowerCase(Locale.ROOT);
            // flash takes only "on", "off" or nothing, time takes only "utc" in any case or
            // nothing, and other commands take no arguments; anything else prints usage. For
            // example, "time UTC" runs, while "time now" prints usage.
            if (command.equals("flash") && !rawArgs.isEmpty() && !operandsLower.equals("on") && !operandsLower.equals("off")) {
               ActionDispatcher.logUsage(controller, command);
            } else if (command.equals("time") && !rawArgs.isEmpty() && !args.getAllOperands().equalsIgnoreCase("utc")) {
               ActionDispatcher.logUsage(controller, command);
            } else if (!command.equals("flash") && !command.equals("time") && !rawArgs.isEmpty()) {
               ActionDispatcher.logUsage(controller, command);
            } else {
               BatteryManager batteryManager;
               if (command.equals("battery")) {
                  OutputChannel sink = controller.eventSink;
                  CliController source = (CliController)controller.paramsHolder.source;
                  Context context = source.appContext;
                  CliResources strings = source.strings;
                  batteryManager = context.getSystemService(BatteryManager.class);
                  // Without a BatteryManager service, only the unknown message is printed.
                  if (batteryManager == null) {
                     text = strings.getCliString("cli_battery_unknown");
                  } else {
                     int level = batteryManager.getIntProperty(4);
                     Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                     int status;
                     // A null sticky intent falls back to status 1, which the next check treats as
                     // not charging.
                     if (batteryIntent != null) {
                        status = batteryIntent.getIntExtra("status", 1);
                     } else {
                        status = 1;
                     }

                     // status 2 is charging, 5 is full
                     boolean charging = status == 2 || status == 5;

                     String chargingKey;
                     if (charging) {
                        chargingKey = "cli_charging";
                     } else {
                        chargingKey = "cli_not_charging";
                     }

                     text = strings.getCliString("cli_battery", level, strings.getCliString(chargingKey));
                     // The remaining charge time is appended only on API 28 and later, while
                     // charging, and when the estimate is positive.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && charging) {
                        long remainingMillis = batteryManager.computeChargeTimeRemaining();
                        if (remainingMillis > 0L) {
                           StringBuilder builder = AppUtils2.concat(text, " · ");
                           // Rounds milliseconds up to whole minutes: 61000 ms gives (61000 +
                           // 59999) / 60000 = 2.
                           builder.append(strings.getCliString("cli_charge_time", Long.valueOf((remainingMillis + 59999L) / 60000L)));
                           text = builder.toString();
                        }
                     }
                  }

                  line = new OutputLine(3, text, null);
                  sink.dispatch(line);
               } else if (command.equals("time")) {
                  // Any surviving argument here can only be "utc", so non-empty arguments mean
                  // UTC.
                  boolean utc = rawArgs.isEmpty() ^ true;
                  OutputChannel sink = controller.eventSink;
                  DateFormat format = DateFormat.getDateTimeInstance(2, 3, Locale.getDefault());
                  TimeZone zone;
                  if (utc) {
                     zone = TimeZone.getTimeZone("UTC");
                  } else {
                     zone = null;
                  }

                  // With no zone, the format keeps the default time zone.
                  if (zone != null) {
                     format.setTimeZone(zone);
                  }

                  Date now = new Date();
                  StringBuilder builder = new StringBuilder();
                  builder.append(format.format(now));
                  // The " UTC" suffix marks UTC output; otherwise the empty text is appended.
                  if (utc) {
                     text = " UTC";
                  }

                  builder.append(text);
                  line = new OutputLine(3, builder.toString(), null);
                  sink.dispatch(line);
               } else {
                  // flash and every other command reach here with their operands lowercased, for
                  // example "ON" becomes "on".
                  controller.paramsHolder.dispatchCommand(command, operandsLower);
               }
            }

            return;
         }
         default: {
            CommandRegistry registry = (CommandRegistry)target;
            CliController controller = (CliController)first;
            ArgParser args = (ArgParser)second;
            // Starts as the empty string, so the first command prints a group header unless its
            // group is empty.
            String currentGroup = text;
            if (!args.rawArgs.isEmpty()) {
               CatalogItem item = registry.find(args.getAllOperands());
               // An unknown command name prints help's own usage and nothing else.
               if (item == null) {
                  ActionDispatcher.logUsage(controller, "help");
                  return;
               }

               // "termux" gets the setup help items instead of formatted help text.
               if (item.name.equals("termux")) {
                  controller.eventSink.dispatchAll(CliSetupUtils.buildHelpItems(controller));
               } else {
                  OutputChannel sink = controller.eventSink;
                  String helpText = HelpTextFormatter.formatHelp(registry, controller, args.getAllOperands());
                  line = new OutputLine(3, helpText, null);
                  sink.dispatch(line);
               }
            } else {
               ArrayList lines = new ArrayList();
               Object[] noArgs = new Object[0];
               CliResources strings = controller.strings;
               text = strings.getCliString("cli_help_header", noArgs);
               lines.add(new OutputLine(3, text, null));
               // Walks the registry's command list in order through a read-only view.
               Iterator iterator = Collections.unmodifiableList(registry.commands).iterator();

               while(iterator.hasNext()) {
                  CatalogItem item = (CatalogItem)iterator.next();
                  String group = item.group;
                  String name = item.name;
                  // A header is printed only when the group changes, so commands of one group must
                  // be adjacent or their header repeats.
                  if (!currentGroup.equals(group)) {
                     currentGroup = item.group;
                     // Header and description strings are looked up by the prefixes "group_" and
                     // "desc_" plus the group or name.
                     group = strings.getCliString("group_".concat(currentGroup));
                     lines.add(new OutputLine(8, group, null));
                  }

                  StringBuilder builder = new StringBuilder();
                  builder.append(name);
                  builder.append("  ");
                  builder.append(strings.getCliString("desc_".concat(name)));
                  lines.add(new OutputLine(3, builder.toString(), null));
               }

               text = strings.getCliString("cli_help_footer");
               lines.add(new OutputLine(8, text, null));
               // The header, all groups and commands, and the footer are sent together in one
               // dispatchAll call.
               controller.eventSink.dispatchAll(lines);
            }
         }
      }

   }
}
