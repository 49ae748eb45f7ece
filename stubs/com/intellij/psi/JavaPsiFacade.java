// Stand-in for the IntelliJ Platform: finds Java classes by qualified name.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;

import java.util.Objects;

public final class JavaPsiFacade {
    private JavaPsiFacade() {
    }

    /**
     * The project is ignored and each call gives a new object, unlike the platform's shared
     * service.
     */
    public static JavaPsiFacade getInstance(Project project) {
        return new JavaPsiFacade();
    }

    public PsiClass[] findClasses(String qualifiedName, GlobalSearchScope scope) {
        return StubIndex.findElements(scope, PsiClass.class, psiClass -> Objects.equals(psiClass.getQualifiedName(), qualifiedName))
                .toArray(PsiClass[]::new);
    }
}
