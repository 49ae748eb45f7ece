// Stand-in for the IntelliJ Platform: the range highlighters of a document.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.editor.colors.TextAttributesKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MarkupModel {
    private final List<RangeHighlighter> highlighters = new CopyOnWriteArrayList<>();

    /**
     * The layer is ignored here; in the IntelliJ Platform it decides which overlapping highlighter
     * wins.
     */
    public RangeHighlighter addRangeHighlighter(TextAttributesKey key, int startOffset, int endOffset, int layer, HighlighterTargetArea targetArea) {
        var highlighter = new RangeHighlighter(this, key, startOffset, endOffset, targetArea);
        highlighters.add(highlighter);
        return highlighter;
    }

    public RangeHighlighter[] getAllHighlighters() {
        return highlighters.toArray(RangeHighlighter[]::new);
    }

    void remove(RangeHighlighter highlighter) {
        highlighters.remove(highlighter);
    }
}
