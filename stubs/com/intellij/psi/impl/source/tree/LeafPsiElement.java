// Stand-in for the IntelliJ Platform: a token of a parsed file.
package com.intellij.psi.impl.source.tree;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class LeafPsiElement extends PsiElementBase {
    private final IElementType elementType;
    private final int startOffset;
    private final String text;

    /**
     * Takes a fixed start offset, where the platform derives a leaf's offset from its place in the
     * tree.
     */
    public LeafPsiElement(IElementType elementType, int startOffset, String text) {
        this.elementType = elementType;
        this.startOffset = startOffset;
        this.text = text;
    }

    public IElementType getElementType() {
        return elementType;
    }

    @Override
    public PsiElement @NotNull [] getChildren() {
        return new PsiElement[0];
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public TextRange getTextRange() {
        return new TextRange(startOffset, startOffset + text.length());
    }
}
