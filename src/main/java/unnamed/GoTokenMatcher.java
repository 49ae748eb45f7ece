/*
 * Treats a Go leaf as a token when its element type is a GoTokenType. Parent matching is turned
 * off: hasMatchingParent answers false for every element, and non-leaf elements are never tokens.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class GoTokenMatcher extends TokenMatcherBase {

    private final Class<?> goTokenTypeClass = TokenRangeUtil.loadClassOrVoid("com.goide.psi.GoTokenType");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return goTokenTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        return false;
    }
}
