// Stand-in for the IntelliJ Platform: annotates each element of a file, and the file itself.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface Annotator {
    void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder);
}
