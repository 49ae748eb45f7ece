// Stand-in for the IntelliJ Platform: a half-open range of offsets.
package com.intellij.openapi.util;

public final class TextRange {
    private final int startOffset;
    private final int endOffset;

    public TextRange(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public TextRange shiftLeft(int delta) {
        return new TextRange(startOffset - delta, endOffset - delta);
    }

    public TextRange shiftRight(int delta) {
        return new TextRange(startOffset + delta, endOffset + delta);
    }

    public boolean contains(TextRange range) {
        return startOffset <= range.startOffset && range.endOffset <= endOffset;
    }

    public String substring(String text) {
        return text.substring(startOffset, endOffset);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextRange range && range.startOffset == startOffset && range.endOffset == endOffset;
    }

    @Override
    public int hashCode() {
        return 31 * startOffset + endOffset;
    }

    @Override
    public String toString() {
        // Prints as 3-7 here; the IntelliJ Platform prints (3,7).
        return startOffset + "-" + endOffset;
    }
}
