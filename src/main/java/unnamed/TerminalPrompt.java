/*
 * Builds a terminal-style banner and prompt line for a chosen shell style. buildPrompt maps the
 * shell name to an index into SHELL_NAMES and takes that row's banner and prompt templates, or the
 * context's custom ones for custom. It then settles the prompt symbol and expands both templates
 * with expandTemplate, which fills {name} placeholders from a PromptContext. formatDate renders
 * the time placeholders, and normalizeShell guards against unknown names.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TerminalPrompt {
    /**
     * Index i pairs with PROMPT_TEMPLATES[i]; custom, at 8, has no row and uses the context's own
     * templates.
     */
    public static final String[] SHELL_NAMES = {
            "ubuntu", "macos_zsh", "macos_bash", "centos", "freebsd", "cmd", "powershell", "gitbash", "custom"
    };
    /**
     * Each row is {banner, prompt}. A backslash followed by n in this text marks a break that
     * expandTemplate converts. Each prompt's last char is the symbol that buildPrompt swaps for
     * {sym}.
     */
    public static final String[][] PROMPT_TEMPLATES = {
            {"Welcome to Acme Shell {ver} (Android {android} {Host})\\nLast login: {last} from Terminal", "{user}@{host}:{dir}$"},
            {"Last login: {last} on {win}", "{user}@{Host} {dir} %"},
            {"Last login: {last} on {win}", "{Host}:{dir} {user}$"},
            {"Last login: {last} from Terminal", "[{user}@{host} {dir}]$"},
            {"", "{user}@{host}:{dir} $"},
            {"Acme Shell [Version {ver}]\\n(c) Acme Shell. All rights reserved.", "C:\\Users\\{user}>"},
            {"Acme PowerShell {ver}", "PS C:\\Users\\{user}>"},
            {"", "{user}@{HOST} MINGW64 {dir}\\n$"}
    };
    /**
     * Matches a brace-wrapped run of ASCII letters and captures the name: {Host} captures Host,
     * while {dir2} doesn't match.
     */
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{([A-Za-z]+)\\}");

    public static String expandTemplate(String template, PromptContext context, String symbol, boolean trimLeadingEmptyLines) {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        // Limit -1 keeps trailing empty strings, so "a\n" yields two lines and the final break
        // survives.
        String[] lines = template.replace("\\n", "\n").split("\n", -1);

        for (String line : lines) {
            // When trimLeadingEmptyLines is set and there is no last login (0), any line
            // containing {last} is dropped whole, wherever it sits.
            if (!trimLeadingEmptyLines || context.lastLogin != 0L || !line.contains("{last}")) {
                // first stays true until a line is emitted, so dropped lines add no stray newline.
                if (!first) {
                    result.append('\n');
                }

                Matcher matcher = PLACEHOLDER_PATTERN.matcher(line);
                StringBuffer sb = new StringBuffer();

                while (matcher.find()) {
                    String key = matcher.group(1);
                    // Runs of non-alphanumerics become one dash and edge dashes are stripped, so
                    // "My Phone!" becomes "My-Phone". An empty result falls back to fallbackHost,
                    // cleaned the same way.
                    String cleanHost = context.hostName.replaceAll("(?i)[^a-z0-9]+", "-");
                    String host = cleanHost.replaceAll("^-|-$", "");
                    if (host.isEmpty()) {
                        host = context.fallbackHost.replaceAll("(?i)[^a-z0-9]+", "-").replaceAll("^-|-$", "");
                    }

                            String val = switch (key) {
                                case "user" -> context.user;
                                case "host" -> host.toLowerCase(Locale.ROOT);
                                case "Host" -> host;
                                case "HOST" -> host.toUpperCase(Locale.ROOT);
                                // winIndex 1 gives ~; any other index n gives ~/win followed by n,
                                // such as ~/win2.
                                case "dir" -> context.winIndex == 1 ? "~" : "~/win" + context.winIndex;
                                case "win" -> "win" + context.winIndex;
                                case "time" -> formatDate(context.now, "EEE MMM d HH:mm");
                                case "date" -> formatDate(context.now, "EEE MMM d");
                                case "last" -> context.lastLogin == 0L ? "" : formatDate(context.lastLogin, "EEE MMM d HH:mm");
                                case "android" -> context.androidVersion;
                                case "sym" -> symbol;
                                case "ver" -> context.version;
                                default -> null;
                            };

                    // Unknown names stay as written, so {foo} remains {foo}.
                    if (val == null) val = matcher.group();
                    // quoteReplacement keeps $ and \ in values from being read as group
                    // references.
                    matcher.appendReplacement(sb, Matcher.quoteReplacement(val));
                }
                
                matcher.appendTail(sb);
                result.append(sb);
                first = false;
            }
        }

        return result.toString();
    }

    public static String formatDate(long timestamp, String pattern) {
        // Locale.US keeps day and month names English, and spaces become U+00A0 non-breaking
        // spaces.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timestamp)).replace(' ', '\u00A0');
    }

    public static String withTrailingSpace(String value) {
        // Empty input comes back unchanged. Otherwise a space is added unless the last char is
        // already whitespace or a Unicode space, so "$" becomes "$ ".
        if (value.isEmpty()) {
            return value;
        }
        char last = value.charAt(value.length() - 1);
        if (Character.isWhitespace(last) || Character.isSpaceChar(last)) {
            return value;
        }
        return value + ' ';
    }

    public static String normalizeShell(String shell) {
        boolean known = Arrays.asList(SHELL_NAMES).contains(shell);
        // Unknown names, null included, fall back to ubuntu.
        return known ? shell : "ubuntu";
    }

    public static PromptParts buildPrompt(String shell, PromptContext context) {
        String shellKey = normalizeShell(shell);
        int idx = Arrays.asList(SHELL_NAMES).indexOf(shellKey);

        // custom without customEnabled falls back to the ubuntu row.
        if (idx == 8 && !context.customEnabled) {
            idx = 0;
        }

        String symbol = "$";
        String promptTemplate = (idx == 8) ? context.customPrompt : PROMPT_TEMPLATES[idx][0];
        String suffixTemplate = (idx == 8) ? context.customSuffix : PROMPT_TEMPLATES[idx][1];

        // cmd and powershell default to >, macos_zsh to %, and the rest to $.
        String defaultSymbol = (idx == 5 || idx == 6) ? ">" : ((idx == 1) ? "%" : "$");

        // For custom, the symbol comes from the custom suffix's last char, and that suffix is used
        // as written with no {sym} swap.
        if (idx == 8) {
            if (suffixTemplate.endsWith(">")) {
                symbol = ">";
            } else if (suffixTemplate.endsWith("%")) {
                symbol = "%";
            } else {
                symbol = "$";
            }
            defaultSymbol = symbol;
        }

        if (idx != 8) {
            // Swaps the template's last char for {sym}, so "{user}@{host}:{dir}$" becomes
            // "{user}@{host}:{dir}{sym}".
            suffixTemplate = suffixTemplate.substring(0, suffixTemplate.length() - 1) + "{sym}";
        }

        // With customEnabled, any symbol other than > becomes #, so only cmd- and powershell-style
        // prompts keep >.
        if (context.customEnabled && !">".equals(defaultSymbol)) {
            defaultSymbol = "#";
        }

        String prompt = expandTemplate(suffixTemplate, context, defaultSymbol, false);
        String clean = prompt.trim();
        // A prompt that expands to blank, such as an empty custom suffix, is replaced with
        // user@host:dir plus # or $.
        if (clean.isEmpty()) {
            String fallbackMark = context.customEnabled ? "#" : "$";
            prompt = expandTemplate("{user}@{host}:{dir}{sym}", context, fallbackMark, false);
        }

        String full = expandTemplate(promptTemplate, context, defaultSymbol, true);
        // SHELL_NAMES[idx] reports the style actually used, such as ubuntu when custom was
        // disabled.
        return new PromptParts(SHELL_NAMES[idx], full, prompt);
    }
}
