/*
 * A text cursor used in three ways. It evaluates arithmetic by recursive descent: parseSum calls
 * parseTerm, which calls parseFactor, which recurses back into parseSum inside parentheses and
 * function calls. It also reads and writes quoted JSON strings, and picks theme colours by
 * comparing the text with "dark" or "cream". Parse errors are logged and parsing continues,
 * yielding 0 or null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ValueParser {
    /**
     * The mode is set by the constructor. The whitespace and character-matching branches behave
     * the same in every mode.
     */
    public final int mode;
    public String text;
    /**
     * Serves as the read cursor when parsing. In instances built by the theme factories it holds a
     * colour instead, which getDarkerColor returns.
     */
    public int position;

    /**
     * Mode 1 keeps the expression as given. Any other mode also lowercases it, so "2×3" becomes
     * "2*3". The byte parameter only gives this constructor a distinct signature.
     */
    public ValueParser(String expression, int mode, byte unused) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.text = expression;
                return;
            default:
                // Normalise typographic operators to their ASCII forms
                this.text = expression.toLowerCase(Locale.ROOT).replace('\u00d7', '*').replace('\u00f7', '/').replace('\u2212', '-');
                return;
        }
    }

    /**
     * Quotes each string and joins them into a JSON array.
     */
    public static String toJsonArray(List items) {
        // Each element is cast to String, so a non-String element throws ClassCastException. A
        // null element fails inside quote. An empty list gives "[]".
        ArrayList quoted = new ArrayList();
        for (Object o : items)
            quoted.add(quote((String) o));

        return "[" + AppUtils3.joinWithSeparator(",", quoted) + "]";
    }

    public static ValueParser fromText(int textElementPosiont, String control) {
        // The int argument becomes the position field, not a parse offset.
        return new ValueParser(MetroSettings.resolveTheme(control, true), textElementPosiont);
    }

    /** The whole number the text holds, surrounding blanks ignored. */
    public static int parse(String text) {
        // Integer.parseInt throws NumberFormatException when the trimmed text is not a whole
        // number; " 42 " gives 42.
        return Integer.parseInt(text.trim());
    }

    public static String quote(String s) {
        // Only double quotes and backslashes get a backslash prefix, so a"b becomes "a\"b".
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            switch (c) {
                case '"': case '\\':
                    sb.append('\\').append(c); break;
                default:
                    if (c < ' ') sb.append(String.format(Locale.ROOT, "", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static ValueParser fromContext(Context context, int textElementPosiont, String control) {
        // Only the theme "follow" is resolved against the context's dark mode. Any other
        // normalised theme is used as the text directly.
        control = MetroSettings.normalizeTheme(control);
        return new ValueParser("follow".equals(control) ? MetroSettings.resolveTheme(control, ThemeColors.isDarkMode(context)) : control, textElementPosiont);
    }

    public static ValueParser fromSimple(String control) {
        // Position -1 with mode 4.
        return new ValueParser(-1, control, 4);
    }

    public int getDarkerColor() {
        // In dark theme the stored colour is returned unchanged.
        if (isDark()) {
            return position;
        }
        // Each RGB channel is scaled by 0.68 and rounded. Grey 0xFF808080 has 128 per channel, 128
        // × 0.68 = 87.04 rounds to 87 (0x57), giving 0xFF575757.
        int r = Math.round(((position >> 16) & 0xFF) * 0.68f);
        int g = Math.round(((position >> 8) & 0xFF) * 0.68f);
        int b = Math.round((position & 0xFF) * 0.68f);
        // Alpha is forced to fully opaque, whatever the stored colour had.
        return (0xFF << 24) | ((r) << 16) | ((g) << 8) | (b);
    }

    /**
     * Black when the text is "dark", the cream shade when it is "cream", otherwise white.
     */
    public int getTextColor() { return pickColor(Color.BLACK, Color.WHITE, 0xFFF4F1EA); }

    public int pickColor(int dark, int defaultt, int cream) {
        if (isDark()) {
            return dark;
        }
        // Dark is checked before cream, and both comparisons are exact and case-sensitive.
        return "cream".equals(text) ? cream : defaultt;
    }

    public void expect(char ch) {
        // On a mismatch only a log entry is made and the cursor does not move, so the caller keeps
        // parsing.
        if (!consume(ch)) {
            Logger3.error("json");
        }
    }

    public int getMidColor() {
        // Pairs the text colour with white in dark theme and black otherwise, then averages
        // channel by channel.
        int a = getTextColor();
        int b = isDark() ? Color.WHITE : Color.BLACK;

        int shortt = 0xFF << 24;
        for (int shift = 0; shift <= 16; shift += 8) {
            int ca = (a >> shift) & 0xFF;
            int cb = (b >> shift) & 0xFF;
            // Rounds halves up. White and black give 127.5, which rounds to 128, so the default
            // and dark themes both give 0xFF808080.
            int avg = Math.round((ca + cb) / 2f);
            shortt |= (avg << shift);
        }
        return shortt;
    }

    public int getShadowColor() {
        // Opaque white in dark theme, otherwise black at alpha 0xDE.
        return isDark() ? 0xFFFFFFFF : 0xDE000000;
    }

    public boolean isDark() { return "dark".equals(text); }

    public double parseTerm(int textElementPosiont) {
        // Multiplication and division are left-associative: "8/2/2" is (8/2)/2 = 2. Dividing by
        // zero yields Infinity or NaN, never an exception.
        double value = parseFactor(textElementPosiont);
        while (true) {
            if (consume('*')) {
                value *= parseFactor(textElementPosiont);
            } else if (consume('/')) {
                value /= parseFactor(textElementPosiont);
            } else {
                break;
            }
        }
        return value;
    }

    public int getMutedColor() {
        // Three fixed greys, chosen by pickColor in its dark, default and cream order.
        return pickColor(0xFFA0A0A0, 0xFF5E5E5E, 0xFF6A665E);
    }

    public void skipWhitespace() {
        switch (this.mode) {
            case 0: {
                String str = this.text;
                // Stops at the end of the text, so position never passes text length.
                while (position < str.length() && Character.isWhitespace((int) str.charAt(this.position))) {
                    position++;
                }
                return;
            }
            default: {
                String str = this.text;
                while (position < str.length() && Character.isWhitespace((int) str.charAt(this.position))) {
                    position++;
                }
                return;
            }
        }
    }

    public String parseString() {
        String str = this.text;
        // A missing opening quote is only logged, and reading starts at the current character.
        expect('\"');
        StringBuilder sb = new StringBuilder();
        // Each loop step consumes one character. The closing quote ends the string and leaves the
        // cursor just after it.
        while (this.position < str.length()) {
            int i = this.position;
            this.position = i + 1;
            char charAt = str.charAt(i);
            if (charAt == '\"') {
                return sb.toString();
            }
            if (charAt < ' ') {
                Logger3.error("json");
                return null;
            }
            if (charAt == '\\') {
                // A backslash as the last character breaks out of the loop to the
                // unterminated-string error.
                if (this.position == str.length()) {
                    break;
                }
                int i2 = this.position;
                this.position = i2 + 1;
                charAt = str.charAt(i2);
                switch (charAt) {
                    case 'b':
                        charAt = '\b';
                        break;
                    case 'f':
                        charAt = '\f';
                        break;
                    case 'n':
                        charAt = '\n';
                        break;
                    case 'r':
                        charAt = '\r';
                        break;
                    case 't':
                        charAt = '\t';
                        break;
                    case 'u':
                        // Needs four more characters. Non-hex characters make Integer.parseInt
                        // throw NumberFormatException rather than log.
                        if (this.position + 4 > str.length()) {
                            Logger3.error("json");
                            return null;
                        }
                        charAt = (char) Integer.parseInt(str.substring(this.position, this.position + 4), 16);
                        this.position += 4;
                        break;
                    case '\"':
                    case '/':
                    case '\\':
                        break;
                    default:
                        Logger3.error("json");
                        return null;
                }
            }
            sb.append(charAt);
        }
        Logger3.error("json");
        return null;
    }

    public double parseSum(int textElementPosiont) {
        // The lowest precedence level, left-associative: "1-2+3" gives (1-2)+3 = 2.
        double value = parseTerm(textElementPosiont);
        while (true) {
            if (consume('+')) {
                value += parseTerm(textElementPosiont);
            } else if (consume('-')) {
                value -= parseTerm(textElementPosiont);
            } else {
                break;
            }
        }
        return value;
    }

    public boolean consume(char ch) {
        boolean z = false;
        switch (this.mode) {
            case 0: {
                // Whitespace is skipped even when the character then does not match, so a false
                // result can still move the cursor.
                skipWhitespace();
                if (this.position < this.text.length() && this.text.charAt(this.position) == ch) {
                    this.position++;
                    z = true;
                }
                return z;
            }
            default: {
                skipWhitespace();
                if (this.position < this.text.length() && this.text.charAt(this.position) == ch) {
                    this.position++;
                    z = true;
                }
                return z;
            }
        }
    }

    public double parseFactor(int textElementPosiont) {
        // Limits recursion depth of nested expressions
        if (textElementPosiont > 64) {
            Logger3.error("depth");
            return 0.0d;
        }
        // The argument is the nesting depth, not a text position. Each unary sign adds one level,
        // so runs of signs are bounded by the same depth limit.
        if (consume('+')) {
            return parseFactor(textElementPosiont + 1);
        }
        if (consume('-')) {
            return -parseFactor(textElementPosiont + 1);
        }
        // Nested sums in parentheses and function arguments are evaluated one level deeper.
        int i = textElementPosiont + 1;
        String str = this.text;
        double d = 0.0d;
        skipWhitespace();
        // An unclosed parenthesis logs an error and the factor becomes 0 instead of the inner
        // value.
        if (consume('(')) {
            double inner = parseSum(i);
            if (consume(')')) {
                d = inner;
            } else {
                Logger3.error("parenthesis");
            }
        } else {
            int i2 = this.position;
            // A name is a run of letters only. It must be followed by a parenthesised argument,
            // and names other than cos, sin and sqrt log "function" and yield 0.
            while (i2 < str.length() && Character.isLetter((int) str.charAt(i2))) {
                i2++;
            }
            if (i2 > this.position) {
                String substring = str.substring(this.position, i2);
                this.position = i2;
                if (substring.equals("")) {
                    d = Math.PI;
                } else if (consume('(')) {
                    double parseSum = parseSum(i);
                    if (consume(')')) {
                        switch (substring) {
                            case "cos":
                                d = Math.cos(parseSum);
                                break;
                            case "sin":
                                d = Math.sin(parseSum);
                                break;
                            case "sqrt":
                                d = Math.sqrt(parseSum);
                                break;
                            default:
                                Logger3.error("function");
                                break;
                        }
                    } else {
                        Logger3.error("parenthesis");
                    }
                } else {
                    Logger3.error("function");
                }
            } else {
                int i3 = this.position;
                // Digits and dots are taken greedily, and a run such as "1.2.3" makes
                // Double.parseDouble throw NumberFormatException. No digits at all logs "number"
                // and yields 0.
                while (this.position < str.length() && (Character.isDigit(str.charAt(this.position)) || str.charAt(this.position) == '.')) {
                    this.position++;
                }
                if (i3 != this.position) {
                    d = Double.parseDouble(str.substring(i3, this.position));
                } else {
                    Logger3.error("number");
                }
            }
        }
        // The exponent is parsed as another factor, so powers are right-associative: "2^3^2" = 2^9
        // = 512. A leading minus wraps the whole power, so "-2^2" = -4.
        return consume('^') ? Math.pow(d, parseFactor(i)) : d;
    }

    public ValueParser() {
        // Text stays null, so isDark is false, while the parsing methods throw
        // NullPointerException on text.length().
        this.mode = 5;
    }

    public ValueParser(String control, int textElementPosiont) {
        // Theme instances use mode 2, with the int stored as a colour in position.
        this.mode = 2;
        this.text = control;
        position = textElementPosiont;
    }

    public ValueParser(int pos, String text, int mode) {
        // Sets every field directly, with no normalisation of the text.
        this.mode = mode;
        position = pos;
        this.text = text;
    }
}
