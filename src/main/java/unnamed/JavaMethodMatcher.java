/*
 * Marks Java token elements by their own class. They are placed under methods when the grandparent
 * returned by TokenRangeUtil is a PsiMethod, and a missing grandparent never matches.
 */
package unnamed;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public final class JavaMethodMatcher extends TokenMatcherBase {

    private final Class<?> javaTokenClass = TokenRangeUtil.loadClassOrVoid("com.intellij.psi.PsiJavaToken");
    private final Class<?> methodClass = TokenRangeUtil.loadClassOrVoid("com.intellij.psi.PsiMethod");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        // This tests the element's class itself, not a leaf's element type as the other matchers
        // do.
        return javaTokenClass.isAssignableFrom(element.getClass());
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return methodClass.isAssignableFrom(grandparent.getClass());
    }
}
