// Stand-in for the IntelliJ Platform: a reference from a range of an element to what it resolves to.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiReference {
    PsiReference[] EMPTY_ARRAY = new PsiReference[0];

    @NotNull PsiElement getElement();

    @NotNull TextRange getRangeInElement();

    @Nullable PsiElement resolve();

    boolean isReferenceTo(@NotNull PsiElement element);
}
