/*
 * Keeps at most one editor range highlighter linked to each PSI element, on the markup model of
 * the document being annotated. The link goes both ways through user data: the element holds its
 * highlighter and the highlighter holds its element. highlightRange adds a highlighter or replaces
 * one, removeHighlight drops one on request, and removeStaleHighlights disposes any tagged
 * highlighter whose element is invalid or has moved.
 */
package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.impl.DocumentMarkupModel;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlighterManager {
    private static final Key<RangeHighlighter> RANGE_HIGHLIGHTER_KEY = new Key<>("RANGE_ELEMENT");
    private static final Key<PsiElement> COMMENT_ELEMENT_KEY = new Key<>("COMMENT_ELEMENT");

    private HighlighterManager() {
    }

    public static void highlightRange(@NotNull final AnnotationHolder holder, final TokenRange range, @NotNull final PsiElement element) {
        final MarkupModel markupModel = getMarkupModel(element, holder);
        if (markupModel == null) {
            return;
        }

        // The key always uses the REGION_COMMENT suffix, joined to the range's text.
        TextAttributesKey attributesKey = TokenAttributes.createAttributesKey(range.getText(), TokenType.REGION_COMMENT);
        RangeHighlighter elementHighlighter = element.getUserData(RANGE_HIGHLIGHTER_KEY);
        if (elementHighlighter == null) {
            addHighlighter(element, markupModel, range, attributesKey);
        } else {
            TextAttributesKey key = elementHighlighter.getTextAttributesKey();
            // The range has shifted, so a new highlighter is added and the element's link is
            // overwritten. The old highlighter still points at this element and its range no
            // longer matches, so removeStaleHighlights disposes it later. The same range with the
            // same key leaves everything as it is.
            if (!Objects.equals(element.getTextRange(), elementHighlighter.getTextRange())) {
                addHighlighter(element, markupModel, range, attributesKey);
            } else if (!Objects.equals(key, attributesKey)) {
                // Same range, other key: the old highlighter goes here, since removeStaleHighlights
                // keeps one whose range still matches.
                elementHighlighter.dispose();
                addHighlighter(element, markupModel, range, attributesKey);
            }
        }
    }

    public static void removeHighlight(@NotNull final PsiElement element) {
        RangeHighlighter elementHighlighter = element.getUserData(RANGE_HIGHLIGHTER_KEY);
        if (elementHighlighter != null) {
            elementHighlighter.dispose();
            // Unlinked, so a later highlightRange adds a new highlighter.
            element.putUserData(RANGE_HIGHLIGHTER_KEY, null);
        }
    }

    public static void removeStaleHighlights(@NotNull final PsiFile file, @NotNull final AnnotationHolder holder) {
        MarkupModel markupModel = getMarkupModel(file, holder);
        if (markupModel == null) {
            return;
        }

        for (RangeHighlighter highlighter : markupModel.getAllHighlighters()) {
            // Only highlighters made by addHighlighter carry an element; other highlighters in the
            // model are left untouched.
            PsiElement element = highlighter.getUserData(COMMENT_ELEMENT_KEY);

            if (element != null && (!element.isValid() || !Objects.equals(element.getTextRange(), highlighter.getTextRange()))) {
                highlighter.dispose();
            }
        }
    }

    @Nullable
    private static MarkupModel getMarkupModel(@NotNull final PsiElement element, @NotNull final AnnotationHolder holder) {
        Project project = element.getProject();
        // The document is that of the holder's current file, not of the element passed in.
        PsiFile holderFile = holder.getCurrentAnnotationSession().getFile();
        Document document = PsiDocumentManager.getInstance(project).getDocument(holderFile);
        if (document == null) {
            return null;
        }
        // true creates the markup model when the document has none yet.
        return DocumentMarkupModel.forDocument(document, project, true);
    }

    private static void addHighlighter(@NotNull final PsiElement element, MarkupModel markupModel, final TokenRange range, final TextAttributesKey attributesKey) {
        // Layer 2000 with LINES_IN_RANGE colours whole lines, from the line of the start offset to
        // the line of the end offset.
        final RangeHighlighter elementHighlighter = markupModel.addRangeHighlighter(attributesKey, range.getStartOffset(), range.getEndOffset(), 2000, HighlighterTargetArea.LINES_IN_RANGE);
        element.putUserData(RANGE_HIGHLIGHTER_KEY, elementHighlighter);

        elementHighlighter.putUserData(COMMENT_ELEMENT_KEY, element);
    }

}
