// Stand-in for the IntelliJ Platform: element patterns.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public final class PlatformPatterns {
    private PlatformPatterns() {
    }

    public static <T extends PsiElement> ElementPattern<T> psiElement(Class<T> type) {
        return type::isInstance;
    }
}
