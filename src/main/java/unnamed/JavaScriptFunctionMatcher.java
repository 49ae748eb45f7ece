/*
 * Selects JavaScript leaves whose element type is a JSElementType and places them inside functions
 * when the grandparent returned by TokenRangeUtil is a JSFunction. Both classes are looked up by
 * name once per matcher instance. Non-leaf elements are never tokens, and an element without a
 * grandparent is never placed.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class JavaScriptFunctionMatcher extends TokenMatcherBase {

    private final Class<?> jsElementTypeClass = TokenRangeUtil.loadClassOrVoid("com.intellij.lang.javascript.JSElementType");
    private final Class<?> functionClass = TokenRangeUtil.loadClassOrVoid("com.intellij.lang.javascript.psi.JSFunction");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return jsElementTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return functionClass.isAssignableFrom(grandparent.getClass());
    }
}
