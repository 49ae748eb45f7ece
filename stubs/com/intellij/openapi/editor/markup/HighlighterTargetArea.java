// Stand-in for the IntelliJ Platform: what a range highlighter colours.
package com.intellij.openapi.editor.markup;

public enum HighlighterTargetArea {
    EXACT_RANGE,
    LINES_IN_RANGE
}
