// Stand-in for the IntelliJ Platform: a Java class.
package com.intellij.psi;

public interface PsiClass extends PsiNamedElement {
    String getQualifiedName();

    PsiMethod[] findMethodsByName(String name, boolean checkBases);
}
