package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Wraps text in Unicode bidi marks and embeddings so that it keeps its own direction
 * inside a left-to-right or right-to-left context.
 */
public final class BidiFormatter {

    /**
     * Unicode "Left-To-Right Mark" (LRM) character.
     */
    public static final String LRM_STRING;

    /**
     * Unicode "Right-To-Left Mark" (RLM) character.
     */
    public static final String RLM_STRING;

    /**
     * The default {@link BidiFormatter} for left-to-right text.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;

    /**
     * The default {@link BidiFormatter} for right-to-left text.
     */
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;

    static {
        DirectionHeuristic defaultHeuristic = DirectionHeuristics.DEFAULT;
        LRM_STRING = Character.toString('\u200E');
        RLM_STRING = Character.toString('\u200F');
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true);
    }

    // fields

    public final boolean isRtlContext;

    public BidiFormatter(boolean rtlContext) {
        DirectionHeuristic ltrHeuristic = DirectionHeuristics.LTR;
        isRtlContext = rtlContext;
    }

    // utils

    /**
     * Estimates the direction of the text from its start, taking embeddings and overrides
     * into account.
     *
     * @param str the string to be examined
     * @return -1 for left-to-right, 1 for right-to-left, 0 if no direction was found.
     */
    public static int getEntryDir(final CharSequence str) {
        final DirectionScanner scanner = new DirectionScanner(str);
        scanner.charIndex = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        while (true) {
            final int index = scanner.charIndex;
            // Ends at the end of the text, or once content inside an embedding has set
            // firstNonEmptyEmbeddingLevel.
            if (index >= scanner.length || firstNonEmptyEmbeddingLevel != 0) {
                break;
            }
            final CharSequence text = scanner.text;
            final boolean highSurrogate = Character.isHighSurrogate(scanner.lastChar = text.charAt(index));
            int position = scanner.charIndex;
            byte dirType;
            if (highSurrogate) {
                final int codePoint = Character.codePointAt(text, position);
                final int current = scanner.charIndex;
                // Advances past the whole code point: two chars for a valid surrogate pair, one
                // for a lone high surrogate.
                scanner.charIndex = Character.charCount(codePoint) + current;
                dirType = Character.getDirectionality(codePoint);
            } else {
                position++;
                scanner.charIndex = position;
                final char lastChar = scanner.lastChar;
                // Characters below U+0700 use the cached table; all others ask Character directly.
                if (lastChar < '\u0700') {
                    dirType = DirectionScanner.DIR_TYPE_CACHE[lastChar];
                } else {
                    dirType = Character.getDirectionality(lastChar);
                }
            }
            // dirType holds Character.DIRECTIONALITY_* values: 0 L, 1 R, 2 AL, 9 BN, 14/15
            // LRE/LRO, 16/17 RLE/RLO, 18 PDF.
            if (dirType != 0) {
                if (dirType != 1 && dirType != 2) {
                    // Boundary neutrals are skipped and never count as content.
                    if (dirType == 9) {
                        continue;
                    }
                    switch (dirType) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            embeddingLevelDir = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            embeddingLevelDir = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            embeddingLevelDir = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    // A strong right-to-left character outside any embedding decides at once.
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Any other character inside an embedding records that level and ends the scan; at
            // level 0 this stays 0 and scanning goes on.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        if (firstNonEmptyEmbeddingLevel != 0) {
            // embeddingLevelDir holds the direction of the last opener; a PDF resets it to 0, and
            // then the opener is found by walking back.
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // Walk back to find the embedding that opened the first non-empty level.
            while (scanner.charIndex > 0) {
                switch (scanner.dirTypeBackward()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    // Going backward, a PDF re-enters a level, so the matching opener has to be
                    // skipped over.
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
        }
        return 0;
    }

    /**
     * Estimates the direction of the text from its end, taking embeddings and overrides
     * into account.
     *
     * @param str the string to be examined
     * @return -1 for left-to-right, 1 for right-to-left, 0 if no direction was found.
     */
    public static int getExitDir(final CharSequence str) {
        final DirectionScanner scanner = new DirectionScanner(str);
        scanner.charIndex = scanner.length;
        int embeddingLevel = 0;
        outer:
        while (true) {
            // Recaptured on every restart of outer: 0 until content inside an embedding is met,
            // then the level of that content.
            final int lastNonEmptyEmbeddingLevel = embeddingLevel;
            while (scanner.charIndex > 0) {
                final byte dirType = scanner.dirTypeBackward();
                if (dirType != 0) {
                    if (dirType != 1 && dirType != 2) {
                        if (dirType != 9) {
                            switch (dirType) {
                                case 14:
                                case 15:
                                    // An opener at the recorded level decides the direction; any
                                    // other opener closes a level at the decrement below.
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    if (lastNonEmptyEmbeddingLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                        continue;
                    }
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    // Strong right-to-left content outside any embedding decides the exit
                    // direction.
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    continue outer;
                }
            }
            // Reached the start without a decision.
            return 0;
        }
    }

    // methods

    /**
     * Returns the input wrapped with the Unicode marks and embedding needed to display it
     * correctly in this formatter's context direction.
     *
     * @param str the input string.
     * @return the input string with the appropriate Unicode formatting marks, or null for null input.
     */
    public final SpannableStringBuilder unicodeWrap(final CharSequence str) {
        final DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
        if (str == null)
            return null;

        // Direction of the input itself.
        final boolean isRtlStr = heuristic.isRtl(str.length(), str);

        final SpannableStringBuilder result = new SpannableStringBuilder();

        // Mark before the text, if its start would otherwise take the wrong direction.
        final boolean isRtlBefore = (isRtlStr ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                .isRtl(str.length(), str);
        String markAfter = "";
        final boolean rtlContext = isRtlContext;
        // In an LTR context an LRM goes first when the start reads as RTL; in an RTL context an
        // RLM goes first when it reads as LTR. getEntryDir runs only when the heuristic result
        // alone does not decide.
        result.append(!rtlContext && (isRtlBefore || getEntryDir(str) == 1)
                ? LRM_STRING
                : rtlContext && (!isRtlBefore || getEntryDir(str) == -1) ? RLM_STRING : "");

        // Embed the text in its own direction when it differs from the context.
        if (isRtlStr != rtlContext) {
            // RLE (U+202B) or LRE (U+202A), always closed by PDF (U+202C) so the embedding stays
            // balanced.
            result.append(isRtlStr ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else result.append(str);

        // Mark after the text, so that what follows keeps the context direction.
        final boolean isRtlAfter = (isRtlStr ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                .isRtl(str.length(), str);
        // Same rule as the leading mark, applied to the end of the text through getExitDir.
        if (!rtlContext && (isRtlAfter || getExitDir(str) == 1)) {
            markAfter = LRM_STRING;
        } else if (rtlContext && (!isRtlAfter || getExitDir(str) == -1)) {
            markAfter = RLM_STRING;
        }
        result.append(markAfter);

        return result;
    }
}
