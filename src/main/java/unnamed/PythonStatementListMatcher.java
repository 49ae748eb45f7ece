/*
 * Selects Python leaves whose element type is a PyElementType and places them inside statement
 * lists when the grandparent returned by TokenRangeUtil is a PyStatementListImpl. Both classes are
 * looked up by name once per matcher instance. Non-leaf elements are never tokens, and an element
 * without a grandparent is never placed.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class PythonStatementListMatcher extends TokenMatcherBase {

    private final Class<?> pyElementTypeClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.python.psi.PyElementType");
    private final Class<?> statementListClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.python.psi.impl.PyStatementListImpl");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return pyElementTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return statementListClass.isAssignableFrom(grandparent.getClass());
    }
}
