// Stand-in for the IntelliJ Platform: an element as the target of a usage search.
package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;
import com.intellij.usages.UsageTarget;

public final class PsiElement2UsageTargetAdapter implements UsageTarget {
    private final PsiElement element;

    public PsiElement2UsageTargetAdapter(PsiElement element, boolean highlightUsages) {
        this.element = element;
    }

    public PsiElement getElement() {
        return element;
    }
}
