// Stand-in for the IntelliJ Platform: consumes results; false stops the producer.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
    boolean process(T t);
}
