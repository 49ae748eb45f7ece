/*
 * Selects Kotlin keyword leaves, judged by their element type being a KtKeywordToken, and places
 * them inside functions when the grandparent from TokenRangeUtil is a KtFunction. The two classes
 * are looked up by name once per matcher instance. A leaf without a grandparent is never placed.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class KotlinFunctionMatcher extends TokenMatcherBase {

    private final Class<?> ktKeywordTokenClass = TokenRangeUtil.loadClassOrVoid("org.jetbrains.kotlin.lexer.KtKeywordToken");
    private final Class<?> ktFunctionClass = TokenRangeUtil.loadClassOrVoid("org.jetbrains.kotlin.psi.KtFunction");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return ktKeywordTokenClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return ktFunctionClass.isAssignableFrom(grandparent.getClass());
    }
}
