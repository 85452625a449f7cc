package org.xmlpull.mxp1;

// Stand-in for xpp3's MXParser: the served jar keeps printable() protected, and the program only
// uses that, to show a character in messages.
public class MXParser {
    /** A character as it can be shown: escapes for control characters, the character itself otherwise. */
    public String printable(char ch) {
        if (ch == '\n') {
            return "\\n";
        } else if (ch == '\r') {
            return "\\r";
        } else if (ch == '\t') {
            return "\\t";
        } else if (ch == '\'') {
            return "\\'";
        }
        if (ch > 127 || ch < 32) {
            return "\\u" + String.format("%04x", (int) ch);
        }
        return String.valueOf(ch);
    }

    public String printable(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            buf.append(printable(s.charAt(i)));
        }
        return buf.toString();
    }
}
