// Stand-in for the Ruby plug-in: a class.
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.RElementWithFQN;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public interface RClass extends RElementWithFQN {
    RMethod findMethodByName(String name);
}
