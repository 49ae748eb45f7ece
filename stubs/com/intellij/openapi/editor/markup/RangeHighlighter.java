// Stand-in for the IntelliJ Platform: colours a range of a document until it is disposed.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;

public final class RangeHighlighter extends UserDataHolderBase {
    private final MarkupModel markupModel;
    private final TextRange textRange;
    private final HighlighterTargetArea targetArea;
    private final TextAttributesKey textAttributesKey;

    RangeHighlighter(MarkupModel markupModel, TextAttributesKey key, int startOffset, int endOffset, HighlighterTargetArea targetArea) {
        this.markupModel = markupModel;
        this.textAttributesKey = key;
        // The range stays fixed when the document changes, unlike the IntelliJ Platform, where a
        // highlighter moves with edits.
        this.textRange = new TextRange(startOffset, endOffset);
        this.targetArea = targetArea;
    }

    public TextAttributesKey getTextAttributesKey() {
        return textAttributesKey;
    }

    public TextRange getTextRange() {
        return textRange;
    }

    public HighlighterTargetArea getTargetArea() {
        return targetArea;
    }

    public void dispose() {
        markupModel.remove(this);
    }
}
