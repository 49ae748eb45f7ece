// Stand-in for the Python plug-in: a function or method.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiNamedElement;

public interface PyFunction extends PsiNamedElement {
}
