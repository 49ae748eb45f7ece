/*
 * Extends reference search for comments that define wikilink tags. When the searched element is a
 * comment, each "#[[name]]" tag in it is registered with the search optimizer as a word to find
 * within the effective scope, with the comment as the target. processQuery never calls the
 * consumer itself. Results come only from the word searches it registers.
 */
package unnamed;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WikilinkSearchParticipant extends QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters> {

    private static void searchWordReferences(ReferencesSearch.@NotNull SearchParameters parameters) {
        PsiElement target = parameters.getElementToSearch();
        if (!(target instanceof PsiComment)) {
            return;
        }

        WikilinkService finder = ApplicationManager.getApplication().getService(WikilinkService.class);
        List<TokenRange> tagLinks = finder.findMatchesOfKind(null, TokenType.WIKILINK_TAG, target.getText(), 0);
        for (var tagLink : tagLinks) {
            String tagText = tagLink.getText();
            if (StringUtil.isNotEmpty(tagText)) {
                SearchScope searchScope = parameters.getEffectiveSearchScope();
                parameters.getOptimizer().searchWord(tagText, searchScope, true, target);
            }
        }
    }


    @Override
    public void processQuery(@NotNull ReferencesSearch.SearchParameters queryParameters, @NotNull Processor<? super PsiReference> consumer) {
        PsiElement target = queryParameters.getElementToSearch();
        if (!(target instanceof PsiComment)) {
            return;
        }

        WikilinkService finder = ApplicationManager.getApplication().getService(WikilinkService.class);
        // Offset 0 is enough because only the tag names are needed, not their positions. The tag
        // kind keeps only links whose "[[" directly follows '#'.
        List<TokenRange> tagLinks = finder.findMatchesOfKind(null, TokenType.WIKILINK_TAG, target.getText(), 0);
        for (var tagLink : tagLinks) {
            String tagText = tagLink.getText();
            // Empty tag names, as produced by "#[[]]", are not searched.
            if (StringUtil.isNotEmpty(tagText)) {
                SearchScope searchScope = queryParameters.getEffectiveSearchScope();
                // The true flag makes the word search case-sensitive, so a link must use the tag's
                // exact letter case. The comment is passed as the element the found references
                // should resolve to.
                queryParameters.getOptimizer().searchWord(tagText, searchScope, true, target);
            }
        }
    }
}
