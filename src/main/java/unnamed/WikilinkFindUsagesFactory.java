/*
 * Lets Find Usages start from a comment. It accepts only PsiComment elements whose text holds
 * "#[[" followed somewhere later by "]]", and gives each one a plain handler built on that
 * comment.
 */
package unnamed;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesHandlerFactory;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WikilinkFindUsagesFactory extends FindUsagesHandlerFactory {

    @Override
    public boolean canFindUsages(@NotNull PsiElement element) {
        return element instanceof PsiComment
                && WikilinkService.containsTagLink(element);
    }

    @Override
    public @Nullable FindUsagesHandler createFindUsagesHandler(@NotNull PsiElement element, boolean forHighlightUsages) {
        return new WikilinkFindUsagesHandler(element);
    }

    /**
     * Adds no overrides, so the search runs with FindUsagesHandler's default behaviour and the
     * comment as the primary element.
     */
    private static final class WikilinkFindUsagesHandler extends FindUsagesHandler {

        WikilinkFindUsagesHandler(@NotNull PsiElement psiElement) {
            super(psiElement);
        }

    }

}
