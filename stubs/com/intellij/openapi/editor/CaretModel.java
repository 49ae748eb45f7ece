// Stand-in for the IntelliJ Platform: the caret of an editor.
package com.intellij.openapi.editor;

public final class CaretModel {
    private final int offset;

    public CaretModel(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
