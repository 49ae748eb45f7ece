// Stand-in for the IntelliJ Platform: the words a references search asks to be looked for.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public final class SearchRequestCollector {
    private final List<WordRequest> wordRequests = new ArrayList<>();

    public void searchWord(String word, SearchScope scope, boolean caseSensitive, PsiElement searchTarget) {
        wordRequests.add(new WordRequest(word, scope, caseSensitive, searchTarget));
    }

    public List<WordRequest> getWordRequests() {
        return wordRequests;
    }

    public record WordRequest(String word, SearchScope scope, boolean caseSensitive, PsiElement target) {
    }
}
