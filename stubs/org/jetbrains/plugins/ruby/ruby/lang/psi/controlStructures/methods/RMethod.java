// Stand-in for the Ruby plug-in: a method.
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import com.intellij.psi.PsiNamedElement;

public interface RMethod extends PsiNamedElement {
}
