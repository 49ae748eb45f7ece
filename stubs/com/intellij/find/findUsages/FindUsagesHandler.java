// Stand-in for the IntelliJ Platform: finds the usages of one element.
package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class FindUsagesHandler {
    private final PsiElement psiElement;

    protected FindUsagesHandler(@NotNull PsiElement psiElement) {
        this.psiElement = psiElement;
    }

    public final @NotNull PsiElement getPsiElement() {
        return psiElement;
    }
}
