/*
 * Helpers for loading a class by name, walking two levels up the PSI tree, and building a token
 * range whose kind depends on whether a token type is present.
 */
package unnamed;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenRangeUtil {
    private TokenRangeUtil() {
    }

    @NotNull
    public static Class<?> loadClassOrVoid(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return Void.class;
        }
    }

    @Nullable
    public static PsiElement getGrandparent(@NotNull PsiElement element) {
        final PsiElement parent = element.getParent();
        // Null when the element has no parent; the grandparent itself may also be null.
        return parent == null ? null : parent.getParent();
    }

    @NotNull
    public static TokenRange createRange(final String text, final TokenType tokenType, final int startOffset, final int endOffset) {
        // A null type produces an untyped range; any other type produces a RegexHighlight that
        // carries it.
        if (tokenType == null) {
            return new PlainTokenRange(text, startOffset, endOffset);
        }
        return new RegexHighlight(text, tokenType, startOffset, endOffset);
    }
}
