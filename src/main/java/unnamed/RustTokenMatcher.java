package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * Matches any leaf with a Rust token type; the parent check is always false.
 */
public final class RustTokenMatcher extends TokenMatcherBase {

    private final Class<?> rsTokenTypeClass = TokenRangeUtil.loadClassOrVoid("org.rust.lang.core.psi.RsTokenType");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return rsTokenTypeClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        // Always false, so no parent-based matching.
        return false;
    }
}
