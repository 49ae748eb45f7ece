/*
 * Attaches wikilink references to comments: every PsiComment element matches the registered
 * pattern and is passed to a WikilinkReferenceProvider, which creates its references.
 */
package unnamed;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.annotations.NotNull;

public final class CommentReferenceContributor extends PsiReferenceContributor {
    @Override
    public final void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(PsiComment.class), new WikilinkReferenceProvider());
    }
}
