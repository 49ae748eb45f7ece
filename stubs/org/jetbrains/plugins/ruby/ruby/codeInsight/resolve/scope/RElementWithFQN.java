// Stand-in for the Ruby plug-in: a class or module.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.psi.PsiNamedElement;

public interface RElementWithFQN extends PsiNamedElement {
}
