// Stand-in for the IntelliJ Platform: a reference over a given range of its element.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
    private final T element;
    private final TextRange rangeInElement;

    protected PsiReferenceBase(@NotNull T element, @NotNull TextRange rangeInElement) {
        this.element = element;
        this.rangeInElement = rangeInElement;
    }

    @Override
    public @NotNull T getElement() {
        return element;
    }

    @Override
    public @NotNull TextRange getRangeInElement() {
        return rangeInElement;
    }

    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
        // Plain equals here, where the platform compares through the manager's element
        // equivalence.
        return Objects.equals(resolve(), element);
    }
}
