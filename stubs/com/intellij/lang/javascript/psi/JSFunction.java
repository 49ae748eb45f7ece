// Stand-in for the JavaScript plug-in: a function or method.
package com.intellij.lang.javascript.psi;

public interface JSFunction extends JSElement {
}
