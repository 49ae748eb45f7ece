// Stand-in for the JavaScript plug-in: a JavaScript element.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiNamedElement;

public interface JSElement extends PsiNamedElement {
}
