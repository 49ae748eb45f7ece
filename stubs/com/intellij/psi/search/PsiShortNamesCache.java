// Stand-in for the IntelliJ Platform: finds Java classes by short name.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.stubs.StubIndex;

public final class PsiShortNamesCache {
    private PsiShortNamesCache() {
    }

    public static PsiShortNamesCache getInstance(Project project) {
        // A new object each call, unlike the platform's per-project service.
        return new PsiShortNamesCache();
    }

    public PsiClass[] getClassesByName(String name, GlobalSearchScope scope) {
        return StubIndex.findElements(scope, PsiClass.class, psiClass -> name.equals(psiClass.getName())).toArray(PsiClass[]::new);
    }
}
