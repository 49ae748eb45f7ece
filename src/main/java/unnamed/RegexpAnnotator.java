/*
 * Highlights every match of the configured regular expressions across a whole file. Work is done
 * only for PsiFile elements and only while regexp highlighting is on. Each expression is compiled
 * once and cached, and each match becomes a RegexHighlight spanning the match's offsets in the
 * file text.
 */
package unnamed;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

public final class RegexpAnnotator implements Annotator {

    /**
     * Shared by every annotator instance and keyed by the expression text. A failed compile stores
     * no entry, so an invalid expression is compiled again on each run.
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

        // Running on the whole file text makes match offsets equal file offsets.
        var contents = element.getText();
        for (var expression : expressions) {
            Pattern pattern;
            try {
                pattern = patternCache.computeIfAbsent(expression, Pattern::compile);
            } catch (PatternSyntaxException e) {
                // An invalid expression is skipped; the others still apply.
                continue;
            }
            for (var match : pattern.matcher(contents).results().toList()) {
                HighlightAnnotator.annotate(holder, new RegexHighlight(expression, TokenType.REGEXP, match.start(), match.end()));
            }
        }
    }
}
