package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Annotates code tokens equal to a configured keyword; subclasses say which elements are tokens of
 * their language and which parent makes method keywords apply too.
 */
public abstract class TokenMatcherBase implements Annotator {
    // Method keywords come first, so a token listed under both types takes METHOD_KEYWORD.
    private static final List<TokenType> METHOD_TOKEN_TYPES = List.of(TokenType.METHOD_KEYWORD, TokenType.KEYWORD);
    /**
     * Without the matching parent only plain keywords apply, so "public" on a field stays
     * uncoloured.
     */
    private static final List<TokenType> TOKEN_TYPES = List.of(TokenType.KEYWORD);

    @Override
    public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        if (!isTokenElement(element)) {
            return;
        }

        var application = ApplicationManager.getApplication();
        var settings = application.getService(HighlightTokenConfiguration.class);
        var types = hasMatchingParent(element) ? METHOD_TOKEN_TYPES : TOKEN_TYPES;
        var tokens = settings.getTokensForTypes(types);

        var finder = application.getService(ExactLinkFinder.class);
        for (var range : finder.findMatches(tokens, element.getText(), element.getTextRange().getStartOffset())) {
            // The type is looked up in the same list that was searched, so a token in both lists
            // takes the first type.
            HighlightAnnotator.annotateRange(holder, range, settings.findTypeInList(types, range.getText()));
        }
    }

    protected abstract boolean isTokenElement(@NotNull PsiElement element);

    protected abstract boolean hasMatchingParent(@NotNull PsiElement element);
}
