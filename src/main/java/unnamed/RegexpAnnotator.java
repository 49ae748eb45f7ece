package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Applies the configured regular expressions to the whole text of a file, once for each file
 * element.
 */
public final class RegexpAnnotator implements Annotator {

    /**
     * Compiled patterns are shared across calls and threads, keyed by source text; entries are
     * never evicted.
     */
    private final static Map<String, Pattern> patternCache = new ConcurrentHashMap<>();

    @Override
    public final void annotate(@NotNull PsiElement element, @NotNull AnnotationHolder holder) {
        if (!(element instanceof PsiFile)) {
            return;
        }

        var configuration = ApplicationManager.getApplication().getService(HighlightTokenConfiguration.class);
        if (!configuration.isRegExpHighlightEnabled()) {
            return;
        }

        var expressions = configuration.getTokensForType(TokenType.REGEXP);
        if (expressions.isEmpty()) {
            return;
        }

        var contents = element.getText();
        for (var expression : expressions) {
            // An invalid expression throws from Pattern.compile here and stops the rest of this
            // file.
            Pattern pattern = patternCache.computeIfAbsent(expression, Pattern::compile);
            // Offsets are file offsets, since the matched text is the whole file. An expression
            // that matches the empty string yields zero-width ranges.
            for (var match : pattern.matcher(contents).results().toList()) {
                HighlightAnnotator.annotate(holder, new RegexHighlight(expression, TokenType.REGEXP, match.start(), match.end()));
            }
        }
    }
}
