// Stand-in for the IntelliJ Platform: how serious an annotation is.
package com.intellij.lang.annotation;

public final class HighlightSeverity {
    public static final HighlightSeverity TEXT_ATTRIBUTES = new HighlightSeverity("TEXT ATTRIBUTES");

    private final String name;

    public HighlightSeverity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
