// Stand-in for the IntelliJ Platform: a comment.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
}
