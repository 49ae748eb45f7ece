/*
 * Holds the annotation severity used for text-attribute highlights as a shared static field.
 */
package unnamed;

import com.intellij.lang.annotation.HighlightSeverity;

public final class HighlightSeverities {
    private HighlightSeverities() {

    }

    public static HighlightSeverity textAttributesSeverity = HighlightSeverity.TEXT_ATTRIBUTES;
}
