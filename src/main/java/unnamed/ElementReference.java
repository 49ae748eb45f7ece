package unnamed;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A link reference to an element found for it: a tag declaration or a code element.
 */
public final class ElementReference extends WikiLinkReference {
    /**
     * Null when nothing was found. resolve then gives null, and the link counts as unresolved.
     */
    private final @Nullable PsiElement target;

    public ElementReference(@NotNull PsiComment comment, @Nullable PsiElement target, @NotNull WikilinkMatch link) {
        super(comment, link);
        this.target = target;
    }

    @Override
    public @Nullable PsiElement resolve() {
        return target;
    }
}
