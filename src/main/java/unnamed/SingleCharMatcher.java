package unnamed;

public final class SingleCharMatcher extends UiUtils
{
    public final char matchChar;

    public SingleCharMatcher(char matchChar)
    {
        this.matchChar = matchChar;
    }

    @Override
    public final boolean matches(char c)
    {
        return c == this.matchChar;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        char[] chars = new char[] {'\\', 'u', 0, 0, 0, 0};

        // Writes the character as four hex digits after the \\u prefix.
        for(int i = 0; i < 4; i++)
        {
            // Fills from the end, so the lowest four bits land last. Example: 'A' (0x41) gives
            // 0041.
            chars[5 - i] = "0123456789ABCDEF".charAt(this.matchChar >> 4 * i & 15);
        }

        builder.append(String.copyValueOf(chars));
        builder.append("')");
        return builder.toString();
    }
}
