// Stand-in for the IntelliJ Platform: an element with a name.
package com.intellij.psi;

public interface PsiNamedElement extends PsiElement {
    String getName();
}
