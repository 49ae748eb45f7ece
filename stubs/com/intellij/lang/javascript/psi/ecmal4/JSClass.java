// Stand-in for the JavaScript plug-in: a class.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;

public interface JSClass extends JSElement {
    JSFunction findFunctionByName(String name);
}
