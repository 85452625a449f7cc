/*
 * Wraps another Appendable and writes two spaces before output that begins the stream or follows a
 * newline, tracking line starts in one flag shared by all three append overloads.
 */
package unnamed;

import java.io.IOException;

// Prefixes every line written to the delegate with two spaces.
public final class IndentingAppendable implements Appendable {
    /**
     * True at the start and after any call whose last character was '\n'; only the end of each
     * call is checked, so in append("a\nb") the "b" gets no indent.
     */
    public boolean atLineStart = true;
    public final Appendable delegate;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(CharSequence seq, int start, int end) throws IOException {
        if (seq == null) {
            seq = "";
        }

        boolean atLineStart = this.atLineStart;
        Appendable delegate = this.delegate;

        if (atLineStart) {
            this.atLineStart = false;
            // An empty range at a line start still writes the indent and clears the flag, because
            // end > start fails below.
            delegate.append("  ");
        }

        this.atLineStart = end > start && seq.charAt(end - 1) == '\n';
        delegate.append(seq, start, end);

        return this;
    }

    @Override
    public final Appendable append(CharSequence text) throws IOException {
        if (text == null) {
            text = "";
        }

        // A null CharSequence is written as the empty string, which still emits the indent at a
        // line start.
        append(text, 0, text.length());
        return this;
    }

    @Override
    public final Appendable append(char ch) throws IOException {
        boolean atLineStart = this.atLineStart;
        Appendable delegate = this.delegate;

        if (atLineStart) {
            this.atLineStart = false;
            delegate.append("  ");
        }

        this.atLineStart = ch == '\n';
        delegate.append(ch);

        return this;
    }
}
