/*
 * Adds a silent annotation that colours one token range, with an attributes key built from the
 * range's text and a token type. annotate takes the type from the range itself, while
 * annotateRange lets the caller pass any type, including null.
 */
package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HighlightAnnotator {
    private static final Logger LOG = LoggerFactory.getLogger(HighlightAnnotator.class);


    private HighlightAnnotator() {
    }

    public static void annotate(@NotNull final AnnotationHolder holder, TypedTokenRange tokenRange) {
        annotateRange(holder, tokenRange, tokenRange.getTokenType());
    }

    public static void annotateRange(@NotNull final AnnotationHolder holder, final TokenRange range, final TokenType tokenType) {
        try {
            holder.newSilentAnnotation(HighlightSeverities.textAttributesSeverity)
                    .range(new TextRange(range.getStartOffset(), range.getEndOffset()))
                    .textAttributes(TokenAttributes.createAttributesKey(range.getText(), tokenType))
                    .create();
        } catch (Exception e) {
            // No exception leaves this method, so the caller goes on as if the annotation had been
            // made; warn gets only the message, and the stack trace is logged only when debug is
            // on.
            LOG.warn(e.toString());
            if (LOG.isDebugEnabled()) {
                LOG.debug("Exception:", e);
            }
        }
    }
}
