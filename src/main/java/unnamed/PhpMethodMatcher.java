/*
 * Selects PHP leaves whose element type is a PhpElementType and places them inside methods when
 * the grandparent returned by TokenRangeUtil is a MethodImpl. Both classes are looked up by name
 * once per matcher instance. Non-leaf elements are never tokens, and an element without a
 * grandparent is never placed.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class PhpMethodMatcher extends TokenMatcherBase {

    private final Class<?> phpElementTypeClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.php.lang.psi.PhpElementType");
    private final Class<?> methodImplClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.php.lang.psi.elements.impl.MethodImpl");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return phpElementTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return methodImplClass.isAssignableFrom(grandparent.getClass());
    }
}
