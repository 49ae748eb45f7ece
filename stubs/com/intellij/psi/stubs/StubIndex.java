// Stand-in for the IntelliJ Platform: looks elements up by key over the parsed files of a scope.
package com.intellij.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class StubIndex {
    private StubIndex() {
    }

    public static <K, Psi extends PsiElement> Collection<Psi> getElements(StubIndexKey<K, ? super Psi> indexKey, K key, Project project,
                                                                         GlobalSearchScope scope, Class<Psi> requiredClass) {
        // Walks every parsed file and ignores the project argument, where the platform reads a
        // prebuilt index.
        return findElements(scope, requiredClass, element -> Objects.equals(indexKey.keyOf(element), key));
    }

    /**
     * The elements of the type that pass the filter, in the parsed files of the scope.
     */
    public static <T> List<T> findElements(GlobalSearchScope scope, Class<T> type, Predicate<? super T> filter) {
        var result = new ArrayList<T>();
        var psiManager = PsiManager.getInstance(scope.getProject());
        for (var file : scope.getProject().getFiles()) {
            var psiFile = psiManager.findFile(file);
            if (psiFile != null) {
                collect(psiFile, type, filter, result);
            }
        }
        return result;
    }

    private static <T> void collect(PsiElement element, Class<T> type, Predicate<? super T> filter, List<T> result) {
        if (type.isInstance(element) && filter.test(type.cast(element))) {
            result.add(type.cast(element));
        }
        for (var child : element.getChildren()) {
            collect(child, type, filter, result);
        }
    }
}
