// Stand-in for the Python plug-in: a class.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiNamedElement;
import com.jetbrains.python.psi.types.TypeEvalContext;

import java.util.List;

public interface PyClass extends PsiNamedElement {
    List<PyFunction> multiFindMethodByName(String name, boolean inherited, TypeEvalContext context);
}
