// Stand-in for the IntelliJ Platform: keeps a document's token segments, lexed again on each change.
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentListener;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class LexerEditorHighlighter implements DocumentListener {
    private final Function<CharSequence, SegmentArrayWithData> lexer;
    private SegmentArrayWithData segments;

    public LexerEditorHighlighter(Function<CharSequence, SegmentArrayWithData> lexer, Document document) {
        this.lexer = lexer;
        documentChanged(document);
    }

    @Override
    public void documentChanged(@NotNull Document document) {
        // The whole text is lexed again; the IntelliJ Platform relexes only around the change.
        segments = lexer.apply(document.getImmutableCharSequence());
    }

    public SegmentArrayWithData getSegments() {
        return segments;
    }
}
