/*
 * Collects wikilink ranges for comment-like Python elements and highlights them. collectItems
 * merges the wikilink service's text matches with the ranges of any WikiLinkReference on the
 * element. addItems then annotates the TypedTokenRange entries, and file-level annotation does
 * nothing.
 */
package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public final class WikiLinkAnnotator extends PythonDocstringFilter {
    @Override
    protected final List<TokenRange> collectItems(@NotNull PsiElement element) {
        var service = ApplicationManager.getApplication().getService(WikilinkService.class);
        // No configuration is passed. The element's own start offset is the base, so matches are
        // placed relative to the file.
        var matches = service.findMatchesOfKind(null, TokenType.WIKILINK_TAG, element.getText(), element.getTextRange().getStartOffset());

        var references = element.getReferences();
        // The early return gives an immutable empty list; otherwise a fresh mutable list is built.
        if (CollectionUtils.isEmpty(matches) && ArrayUtils.isEmpty(references)) {
            return List.of();
        }
        List<TokenRange> result = new ArrayList<>();

        // Matches whose text is empty or only whitespace are dropped.
        for (var match : matches)
            if (StringUtils.isNotBlank(match.getText()))
                result.add(match);

        // Only WikiLinkReference instances add ranges; other references on the element are
        // ignored.
        for (var reference : references) {
            if (reference instanceof WikiLinkReference link) {
                result.add(link.getTokenRange());
            }
        }
        return result;
    }

    @Override
    protected final void addItems(@NotNull AnnotationHolder holder, List<TokenRange> ranges, @NotNull PsiElement element) {
        for (var range : ranges) {
            // Ranges that are not TypedTokenRange carry no highlight and are skipped.
            if (range instanceof TypedTokenRange typed) {
                HighlightAnnotator.annotate(holder, typed);
            }
        }
    }

    @Override
    protected final void annotateFile(@NotNull PsiFile file, @NotNull AnnotationHolder holder) {

    }
}
