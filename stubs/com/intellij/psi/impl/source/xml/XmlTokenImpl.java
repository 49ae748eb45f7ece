// Stand-in for the IntelliJ Platform: a token of an XML file.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

public class XmlTokenImpl extends LeafPsiElement {
    public XmlTokenImpl(IElementType type, int startOffset, String text) {
        super(type, startOffset, text);
    }

    public IElementType getTokenType() {
        return getElementType();
    }
}
