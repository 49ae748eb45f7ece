/*
 * Classifies elements in CIDR C-family sources. A leaf counts as a token when its element type is
 * a keyword type, and any other element counts when it is an attribute. A token is placed when its
 * grandparent from TokenRangeUtil is a type element.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class CidrTypeMatcher extends TokenMatcherBase {

    private final Class<?> keywordTokenClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.cidr.lang.parser.OCKeywordElementType");
    private final Class<?> attributeClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.cidr.lang.psi.impl.OCAttributeImpl");
    private final Class<?> typeElementClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.cidr.lang.psi.OCTypeElement");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return keywordTokenClass.isAssignableFrom(tokenType.getClass());
        }
        // Non-leaf elements are tested by their own class rather than by an element type, so an
        // attribute node matches as a whole.
        return attributeClass.isAssignableFrom(element.getClass());
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return typeElementClass.isAssignableFrom(grandparent.getClass());
    }
}
