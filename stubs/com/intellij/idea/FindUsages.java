// Stand-in for the IntelliJ Platform: Find Usages at a caret. The usage target providers give the
// target (else the element at the caret), a find-usages factory gives its handler, the references
// search executors run, and the words they ask for are searched: each reference over an occurrence
// that resolves to the target is a usage.
package com.intellij.idea;

import com.intellij.find.findUsages.FindUsagesHandlerFactory;
import com.intellij.find.findUsages.PsiElement2UsageTargetAdapter;
import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.usages.UsageTargetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FindUsages {
    private static final ExtensionPointName<UsageTargetProvider> TARGET_PROVIDERS = new ExtensionPointName<>("com.intellij.usageTargetProvider");
    private static final ExtensionPointName<FindUsagesHandlerFactory> HANDLER_FACTORIES = new ExtensionPointName<>("com.intellij.findUsagesHandlerFactory");
    private static final ExtensionPointName<QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters>> SEARCHERS = new ExtensionPointName<>("com.intellij.referencesSearch");

    private FindUsages() {
    }

    public static List<PsiReference> findUsages(PsiFile file, int caretOffset) {
        var project = file.getProject();
        var editor = new Editor(PsiDocumentManager.getInstance(project).getDocument(file), caretOffset);
        PsiElement target = null;
        for (var provider : TARGET_PROVIDERS.getExtensionList()) {
            var targets = provider.getTargets(editor, file);
            if (targets != null && targets.length > 0 && targets[0] instanceof PsiElement2UsageTargetAdapter adapter) {
                target = adapter.getElement();
                break;
            }
        }
        if (target == null) {
            target = file.findElementAt(caretOffset);
        }
        var usages = new ArrayList<PsiReference>();
        if (target == null) {
            return usages;
        }
        for (var factory : HANDLER_FACTORIES.getExtensionList()) {
            var handler = factory.canFindUsages(target) ? factory.createFindUsagesHandler(target, false) : null;
            if (handler != null) {
                var parameters = new ReferencesSearch.SearchParameters(handler.getPsiElement(), GlobalSearchScope.allScope(project), false);
                for (var searcher : SEARCHERS.getExtensionList()) {
                    searcher.processQuery(parameters, usages::add);
                }
                for (var request : parameters.getOptimizer().getWordRequests()) {
                    searchWord(file.getProject(), request, usages);
                }
                break;
            }
        }
        return usages;
    }

    private static void searchWord(Project project, SearchRequestCollector.WordRequest request, List<PsiReference> usages) {
        var word = Pattern.compile("(?<!\\w)" + Pattern.quote(request.word()) + "(?!\\w)", request.caseSensitive() ? 0 : Pattern.CASE_INSENSITIVE);
        var psiManager = PsiManager.getInstance(project);
        for (var virtualFile : project.getFiles()) {
            var file = request.scope().contains(virtualFile) ? psiManager.findFile(virtualFile) : null;
            if (file == null) {
                continue;
            }
            var matcher = word.matcher(file.getText());
            while (matcher.find()) {
                var occurrence = new TextRange(matcher.start(), matcher.end());
                for (var element = file.findElementAt(matcher.start()); element != null; element = element.getParent()) {
                    for (var reference : element.getReferences()) {
                        var range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
                        if (range.contains(occurrence) && reference.isReferenceTo(request.target())) {
                            usages.add(reference);
                        }
                    }
                }
            }
        }
    }
}
