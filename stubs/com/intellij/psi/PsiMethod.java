// Stand-in for the IntelliJ Platform: a Java method.
package com.intellij.psi;

public interface PsiMethod extends PsiNamedElement {
}
