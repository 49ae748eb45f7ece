// Stand-in for the IntelliJ Platform: a Java token.
package com.intellij.psi;

public interface PsiJavaToken extends PsiElement {
}
