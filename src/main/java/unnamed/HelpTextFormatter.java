package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds help text for commands.
 */
public abstract class HelpTextFormatter {
  /** Known style names. */
  public static final List knownStyles = Arrays.asList("classic", "minimal", "holo", "", "metro", "retro", "desk");

  /**
   * Returns the help text for a command, or the command itself when it is unknown.
   */
  public static String formatHelp(CommandRegistry registry, CliController context, String command) {
    CatalogItem item = registry.find(command);
    if (item == null) {
      return command;
    }

    String category = item.name;
    if (category.equals("termux")) {
      ArrayList list = new ArrayList();
      java.util.List termuxResult = CliSetupUtils.buildHelpItems(context);
      for (OutputLine line: (List<OutputLine>)termuxResult) {
        list.add(line.text);
      }
      return android.text.TextUtils.join("\n", list);
    }

    String usage = context.strings.getCliString("usage_" + category, new Object[0]);
    String desc = context.strings.getCliString("desc_" + category);
    String example = context.strings.getCliString("example_" + category);
    return (usage + "\n" + desc + "\n" + example);
  }

}
