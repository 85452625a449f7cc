/*
 * Splits a raw argument string into options and operands once, in the constructor, working from
 * the tokens that WallpaperStateUtils.tokenizeArgs returns. The getters then only read the
 * operands list, whose first entry is the command and whose remaining entries are its tail. For
 * example, the tokens run, -v, --name=a=b, --, -x and 12 give the options -v with an empty value
 * and --name with a=b, and the operands run, -x and 12.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ArgParser {
    public final String rawArgs;
    public final ArrayList<String> operands = new ArrayList<>();
    public final LinkedHashMap<String, String> options = new LinkedHashMap<>();

    public ArgParser(String rawArgs) {
        this.rawArgs = rawArgs;
        boolean optionsOpen = true;
        for (CommandToken token : (List<CommandToken>) WallpaperStateUtils.tokenizeArgs(rawArgs)) {
            String text = token.text;
            boolean literal = token.quoted;
            // Only an unquoted "--" closes option parsing, and that token is dropped rather than
            // kept as an operand.
            if (optionsOpen && !literal && text.equals("--")) {
                optionsOpen = false;
                continue;
            }
            // Quoted tokens, a lone dash and negative numbers such as -5 all stay operands. A
            // repeated key keeps its first position in the map but takes the later value.
            if (optionsOpen
                    && !literal
                    && text.startsWith("-")
                    && text.length() > 1
                    && !Character.isDigit(text.charAt(1))) {
                int equals = text.indexOf('=');
                String key = equals >= 0 ? text.substring(0, equals) : text;
                String value = equals >= 0 ? text.substring(equals + 1) : "";
                options.put(key, value);
            } else {
                operands.add(text);
            }
        }
    }

    public final String getCommand() {
        return operands.isEmpty() ? "" : operands.get(0);
    }

    public final String getOperandTail() {
        return operands.size() < 2 ? "" : AppUtils3.joinWithSeparator(" ", operands.subList(1, operands.size()));
    }

    public final String getAllOperands() {
        return AppUtils3.joinWithSeparator(" ", operands);
    }
}
