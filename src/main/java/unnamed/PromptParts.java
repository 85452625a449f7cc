package unnamed;

/**
 * A terminal prompt built by TerminalPrompt.buildPrompt: the shell style it was built for, the
 * header (the banner lines shown above the input, printed again before each command's echo) and
 * the body (the prompt in front of the input). Readers name the header key/preview and the body
 * prefix; the fields hold the same values under each name.
 */
public final class PromptParts {
    public final Object family;
    public final Object header;
    public final Object body;

    public PromptParts(String family, String header, String body) {
        this.family = family;
        this.header = header;
        this.body = body;
    }
}
