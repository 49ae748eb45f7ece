// Stand-in for the Python plug-in: a string literal token, docstrings among them.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiElement;

public interface PyPlainStringElement extends PsiElement {
}
