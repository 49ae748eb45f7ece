package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Annotates comment-like elements: tokens at the start of their lines are coloured, region lines
 * get editor highlighters, and stale highlighters are cleared at file level.
 */
public abstract class CommentFilterBase implements Annotator {
    /**
     * Looked up once when the class is first loaded, so the application must already exist by then
     * and all instances share this service.
     */
    protected static final HighlightTokenConfiguration settingsService = ApplicationManager.getApplication().getService(HighlightTokenConfiguration.class);

    // Comment tokens come first, so a token listed under both types is a plain comment token.
    private static final List<TokenType> COMMENT_TOKEN_TYPES = List.of(TokenType.COMMENT, TokenType.REGION_COMMENT);

    @Override
    public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        // A file element reaches this method too. That is where highlighters of region comments
        // that have gone are cleared.
        if (element instanceof PsiFile file) {
            annotateFile(file, holder);
        } else if (isCommentLike(element)) {
            addItems(holder, collectItems(element), element);
        }
    }

    /**
     * Both comment types are searched in one pass. The element's start offset turns the found
     * ranges into document offsets.
     */
    protected List<TokenRange> collectItems(@NotNull PsiElement element) {
        var finder = ApplicationManager.getApplication().getService(CommentLinkFinder.class);
        var tokens = settingsService.getTokensForTypes(COMMENT_TOKEN_TYPES);
        return finder.findMatches(tokens, element.getText(), element.getTextRange().getStartOffset());
    }

    /**
     * Region tokens get a line highlighter, and every other token gets an annotation coloured by
     * its type.
     */
    protected void addItems(@NotNull AnnotationHolder holder, List<TokenRange> ranges, @NotNull PsiElement element) {
        boolean hasRegion = false;
        for (var range : ranges) {
            var type = settingsService.findTypeInList(COMMENT_TOKEN_TYPES, range.getText());
            if (type == TokenType.REGION_COMMENT) {
                HighlighterManager.highlightRange(holder, range, element);
                hasRegion = true;
            } else {
                HighlightAnnotator.annotateRange(holder, range, type);
            }
        }
        // Only this annotator's own items decide, so other comment annotators leave the highlighter.
        if (!hasRegion) {
            HighlighterManager.removeHighlight(element);
        }
    }

    protected void annotateFile(@NotNull PsiFile file, @NotNull AnnotationHolder holder) {
        HighlighterManager.removeStaleHighlights(file, holder);
    }

    protected abstract boolean isCommentLike(@NotNull PsiElement element);
}
