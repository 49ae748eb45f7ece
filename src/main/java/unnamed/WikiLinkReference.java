package unnamed;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.NotNull;

/**
 * A reference from a "[[...]]" link in a comment; it covers the link's content.
 */
public abstract class WikiLinkReference extends PsiReferenceBase<PsiComment> {
    private final WikilinkMatch tokenRange;

    /**
     * E.g. a comment starting at 10 with a match at 14-16 gets the range 4-6.
     */
    protected WikiLinkReference(@NotNull PsiComment comment, @NotNull WikilinkMatch tokenRange) {
        // The match holds file offsets, while a reference's range is relative to its element.
        super(comment, new TextRange(tokenRange.getStartOffset(), tokenRange.getEndOffset())
                .shiftLeft(comment.getTextRange().getStartOffset()));
        this.tokenRange = tokenRange;
    }

    public final WikilinkMatch getTokenRange() {
        return tokenRange;
    }
}
