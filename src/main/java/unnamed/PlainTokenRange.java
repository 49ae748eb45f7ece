/*
 * Immutable text span that keeps its text and document start and end offsets as given; subclasses
 * add a token type, and the final getters stop them from changing how these values are read.
 */
package unnamed;

/**
 * Text span with its document offsets and no token type.
 */
public class PlainTokenRange implements TokenRange {
    private final String text;
    private final int startOffset;
    private final int endOffset;

    public PlainTokenRange(String text, int startOffset, int endOffset) {
        this.text = text;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public final int getStartOffset() {
        return startOffset;
    }

    @Override
    public final int getEndOffset() {
        return endOffset;
    }
}
