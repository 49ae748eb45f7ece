// Stand-in for the IntelliJ Platform: a condition on an element.
package com.intellij.patterns;

public interface ElementPattern<T> {
    boolean accepts(Object o);
}
