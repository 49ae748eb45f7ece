// Stand-in for the IntelliJ Platform: a node of a parsed file.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares only a small part of the platform's PsiElement methods.
 */
public interface PsiElement {
    @Nullable PsiElement getParent();

    PsiElement @NotNull [] getChildren();

    PsiFile getContainingFile();

    @NotNull Project getProject();

    String getText();

    TextRange getTextRange();

    boolean isValid();

    PsiReference @NotNull [] getReferences();

    <T> T getUserData(@NotNull Key<T> key);

    <T> void putUserData(@NotNull Key<T> key, @Nullable T value);
}
