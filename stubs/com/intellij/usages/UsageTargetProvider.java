// Stand-in for the IntelliJ Platform: tells the usage targets at a caret or for an element.
package com.intellij.usages;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UsageTargetProvider {
    default UsageTarget @Nullable [] getTargets(@NotNull Editor editor, @NotNull PsiFile file) {
        return null;
    }

    default UsageTarget @Nullable [] getTargets(@NotNull PsiElement psiElement) {
        return null;
    }
}
