/*
 * Feeds C++ lexer segments into LexerSegmentAnnotator. Only C++ file elements are accepted. A
 * segment's token type must belong to the C++ element type class and is then sorted into comment
 * or keyword by its text form.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public final class CppAnnotator extends LexerSegmentAnnotator {

    private final Class<?> cppFileClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.rider.cpp.fileType.psi.CppFile");
    private final Class<?> cppElementTypeClass = TokenRangeUtil.loadClassOrVoid("com.jetbrains.rider.cpp.fileType.lexer.CppElementType");

    @Override
    protected final boolean isSupported(PsiElement element) {
        return cppFileClass.isAssignableFrom(element.getClass());
    }

    @Override
    protected final boolean isCommentToken(IElementType tokenType) {
        if (!cppElementTypeClass.isAssignableFrom(tokenType.getClass())) {
            return false;
        }

        // Matching is by substring of the type's text form, so a type printed as BLOCK_COMMENT,
        // for example, counts as a comment.
        return tokenType.toString().contains("COMMENT");
    }

    @Override
    protected final boolean isKeywordToken(IElementType tokenType) {
        if (!cppElementTypeClass.isAssignableFrom(tokenType.getClass())) {
            return false;
        }

        // Identifiers are grouped with keywords here, so their text also goes to the keyword
        // finder.
        return tokenType.toString().contains("KEYWORD") || tokenType.toString().contains("IDENTIFIER");
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }
}
