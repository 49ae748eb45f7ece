// Stand-in for the PHP plug-in: a method.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiNamedElement;

public interface Method extends PsiNamedElement {
}
