// Stand-in for the IntelliJ Platform: shared state of one reference computation.
package com.intellij.util;

public final class ProcessingContext {
}
