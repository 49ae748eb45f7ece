/*
 * Decides, for C# sources, whether a PSI element is a keyword token and whether it sits under a
 * dummy block. It does this by comparing runtime classes against classes loaded by name. Both
 * class fields are resolved once per matcher instance, and the two TokenMatcherBase hooks read
 * them on every call.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public final class CSharpKeywordMatcher extends TokenMatcherBase {

    private final Class<?> keywordTokenClass = resolveKeywordTokenClass();
    private final Class<?> dummyBlockClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.rider.ideaInterop.fileTypes.csharp.psi.CSharpDummyBlock");

    /**
     * Tries the lexer package first and falls back to the kotoparser package. Any result other
     * than Void.class from the first lookup is taken as found.
     */
    private static Class<?> resolveKeywordTokenClass() {
        var firstAttempt = TokenRangeUtil.loadClassOrVoid("com.jetbrains.rider.ideaInterop.fileTypes.csharp.lexer.CSharpKeywordTokenNodeType");
        if (firstAttempt != Void.class) {
            return firstAttempt;
        }
        return TokenRangeUtil.loadClassOrVoid("com.jetbrains.rider.ideaInterop.fileTypes.csharp.kotoparser.CSharpKeywordTokenNodeType");
    }

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof LeafPsiElement leaf) {
            var tokenType = leaf.getElementType();
            return keywordTokenClass.isAssignableFrom(tokenType.getClass());
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        // A missing grandparent answers false instead of being tested against the dummy block
        // class.
        var grandparent = TokenRangeUtil.getGrandparent(element);
        if (grandparent == null)
            return false;

        return dummyBlockClass.isAssignableFrom(grandparent.getClass());
    }
}
