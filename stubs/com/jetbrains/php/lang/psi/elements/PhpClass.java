// Stand-in for the PHP plug-in: a class.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiNamedElement;

public interface PhpClass extends PsiNamedElement {
    Method findMethodByName(String name);
}
