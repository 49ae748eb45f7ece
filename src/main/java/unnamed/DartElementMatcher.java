/*
 * Treats a Dart leaf as a token when its element type is a DartElementType. Parent matching is
 * turned off, so hasMatchingParent answers false for every element.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class DartElementMatcher extends TokenMatcherBase {

    private final Class<?> dartElementTypeClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.lang.dart.DartElementType");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return dartElementTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        return false;
    }
}
