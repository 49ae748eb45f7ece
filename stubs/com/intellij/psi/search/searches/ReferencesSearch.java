// Stand-in for the IntelliJ Platform: the parameters of a references search.
package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.SearchScope;

public final class ReferencesSearch {
    private ReferencesSearch() {
    }

    public static final class SearchParameters {
        private final PsiElement elementToSearch;
        private final SearchScope scope;
        private final SearchRequestCollector optimizer = new SearchRequestCollector();

        public SearchParameters(PsiElement elementToSearch, SearchScope scope, boolean ignoreAccessScope) {
            this.elementToSearch = elementToSearch;
            this.scope = scope;
        }

        public PsiElement getElementToSearch() {
            return elementToSearch;
        }

        /**
         * Returns the scope as passed; the platform narrows it to the element's use scope unless
         * ignoreAccessScope is set, and this stub drops that flag.
         */
        public SearchScope getEffectiveSearchScope() {
            return scope;
        }

        public SearchRequestCollector getOptimizer() {
            return optimizer;
        }
    }
}
