/*
 * Highlights link matches in comments and keywords by walking the editor's lexer segments instead
 * of the PSI tree. annotate accepts an element only if the subclass supports it, then finds a
 * LexerEditorHighlighter among the document's listeners and asks whether each segment's token type
 * is a comment or a keyword. A matching segment's text goes to the comment or keyword finder
 * together with the segment's start offset. Every returned TypedTokenRange is handed to
 * HighlightAnnotator. Subclasses supply the file and token checks, while the finders and the
 * settings are shared static services.
 */
package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.editor.ex.util.SegmentArrayWithData;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.jetbrains.annotations.NotNull;

public abstract class LexerSegmentAnnotator implements Annotator {

    /**
     * These services are fetched once, when the class is initialised, and every subclass and every
     * call share the same instances.
     */
    private static final CommentLinkFinder commentService = ApplicationManager.getApplication().getService(CommentLinkFinder.class);
    private static final ExactLinkFinder keywordService = ApplicationManager.getApplication().getService(ExactLinkFinder.class);
    private static final HighlightTokenConfiguration settingsService = ApplicationManager.getApplication().getService(HighlightTokenConfiguration.class);

    @Override
    public void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        if (!isSupported(element))
            return;

        // Elements whose file has no document, such as some non-physical files, are skipped.
        var document = element.getContainingFile().getViewProvider().getDocument();
        if (document == null)
            return;

        var segments = getLexerSegments(document);
        // Null means no lexer highlighter listens on the document or the reflective read failed;
        // either way nothing is annotated.
        if (segments == null)
            return;

        var ranges = collectSegmentItems(document, segments);
        for (var range : ranges)
            if (range instanceof TypedTokenRange typed) {
                HighlightAnnotator.annotate(holder, typed);
            }
    }

    @NotNull
    private List<TokenRange> collectSegmentItems(Document document, SegmentArrayWithData segments) {
        var charSequence = document.getImmutableCharSequence();

        List<TokenRange> result = new ArrayList<>();
        for (int i = 0, size = segments.getSegmentCount(); i < size; ++i) {
            // Segments store packed data, so the token type is unpacked first. A type that both
            // checks accept is treated only as a comment, because the comment test runs first.
            var tokenType = segments.unpackTokenFromData(segments.getSegmentData(i));

            if (isCommentToken(tokenType)) {
                // The segment bounds index into the immutable document text, and the start offset
                // is passed on as the base. For example, a comment segment spanning 40 to 60 is
                // searched as a 20-character string with base 40.
                var contents = charSequence.subSequence(segments.getSegmentStart(i), segments.getSegmentEnd(i));
                result.addAll(commentItems(segments, i, contents));
            } else if (isKeywordToken(tokenType)) {
                var contents = charSequence.subSequence(segments.getSegmentStart(i), segments.getSegmentEnd(i));
                result.addAll(keywordItems(segments, i, contents));
            }
        }
        return result;
    }

    private static List<TokenRange> commentItems(SegmentArrayWithData segments, int index, CharSequence contents) {
        // Only the tokens configured for comments are looked for; the comment finder does the
        // matching.
        var configurations = settingsService.getTokensForType(TokenType.COMMENT);
        return commentService.findMatchesOfKind(configurations, TokenType.COMMENT, contents.toString(), segments.getSegmentStart(index));
    }

    private static List<TokenRange> keywordItems(SegmentArrayWithData segments, int index, CharSequence contents) {
        // Keyword segments use the exact-match finder with the tokens configured for keywords.
        var configurations = settingsService.getTokensForType(TokenType.KEYWORD);
        return keywordService.findMatchesOfKind(configurations, TokenType.KEYWORD, contents.toString(), segments.getSegmentStart(index));
    }

    private static List<TokenRange> methodKeywordItems(SegmentArrayWithData segments, int index, CharSequence contents) {
        var configurations = settingsService.getTokensForType(TokenType.METHOD_KEYWORD);
        return keywordService.findMatchesOfKind(configurations, TokenType.METHOD_KEYWORD, contents.toString(), segments.getSegmentStart(index));
    }

    /**
     * Returns the segments of the first LexerEditorHighlighter among the listeners, or null when
     * none is registered or the listeners cannot be read.
     */
    private static SegmentArrayWithData getLexerSegments(Document document) {
        try {
            // the document's listeners are not exposed publicly, so they are read reflectively
            var listeners = (DocumentListener[]) MethodUtils.invokeMethod(document, true, "getListeners");
            for (var listener : listeners) {
                if (listener instanceof LexerEditorHighlighter highlighter) {
                    return highlighter.getSegments();
                }
            }
            return null;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Checked before any document access, so unsupported elements cost nothing further.
     */
    protected abstract boolean isSupported(PsiElement element);

    /**
     * Token types accepted here have their segment text searched by the keyword finder.
     */
    protected abstract boolean isKeywordToken(IElementType tokenType);

    /**
     * Checked before isKeywordToken, so it wins for token types that both accept.
     */
    protected abstract boolean isCommentToken(IElementType tokenType);

    protected abstract boolean isEnabled();
}
