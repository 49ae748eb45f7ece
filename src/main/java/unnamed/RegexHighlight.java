package unnamed;

/**
 * Text span that carries the token type used to colour it.
 */
public class RegexHighlight extends PlainTokenRange implements TypedTokenRange {
    private final TokenType tokenType;

    /**
     * The type sits between text and offsets, unlike PlainTokenRange's constructor.
     */
    public RegexHighlight(String text, TokenType tokenType, int startOffset, int endOffset) {
        super(text, startOffset, endOffset);
        this.tokenType = tokenType;
    }

    @Override
    public final TokenType getTokenType() {
        return tokenType;
    }
}
