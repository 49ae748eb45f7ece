package unnamed;

/**
 * The content of a "[[...]]" link or "#[[...]]" tag declaration, typed by its link kind.
 */
public final class WikilinkMatch extends RegexHighlight {
    /**
     * Offsets cover the content only, without the brackets.
     */
    public WikilinkMatch(String text, TokenType kind, int startOffset, int endOffset) {
        super(text, kind, startOffset, endOffset);
    }
}
