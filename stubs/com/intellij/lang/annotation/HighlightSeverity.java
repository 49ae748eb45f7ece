// Stand-in for the IntelliJ Platform: how serious an annotation is.
package com.intellij.lang.annotation;

public final class HighlightSeverity {
    /**
     * Unlike the IDE's, this severity has no name or value.
     */
    public static final HighlightSeverity TEXT_ATTRIBUTES = new HighlightSeverity();

    private HighlightSeverity() {
    }
}
