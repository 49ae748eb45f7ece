/*
 * Decides which Python elements count as comment-like for CommentFilterBase: real comments,
 * docstring strings, and plain text when the plain-text setting is on. The three tests are tried
 * in order, and the first one that passes decides.
 */
package unnamed;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPlainText;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;

public class PythonDocstringFilter extends CommentFilterBase {

    private final Class<?> pyPlainStringClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.python.psi.PyPlainStringElement");

    @Override
    protected final boolean isCommentLike(@NotNull PsiElement element) {
        return isComment(element) || isDocstring(element) || isPlainText(element);
    }

    private boolean isDocstring(PsiElement element) {
        if (pyPlainStringClass == null || !pyPlainStringClass.isAssignableFrom(element.getClass()))
            return false;

        // The docstring test reads the element type's text form, not the string's contents, so a
        // type whose name contains DOCSTRING matches.
        var text = ((LeafPsiElement) element).getElementType().toString();
        return text.contains("DOCSTRING");
    }

    private static boolean isPlainText(@NotNull PsiElement element) {
        // Plain-text elements count only while plain-text file highlighting is enabled in the
        // settings.
        return element instanceof PsiPlainText && settingsService.isPlainTextFileHighlightEnabled();
    }

    private static boolean isComment(@NotNull PsiElement element) {
        return element instanceof PsiComment;
    }
}
