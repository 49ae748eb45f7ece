// Stand-in for the IntelliJ Platform: an editor of a document, with its caret.
package com.intellij.openapi.editor;

public final class Editor {
    private final CaretModel caretModel;

    public Editor(Document document, int caretOffset) {
        // The document is ignored, unlike the IDE's editor, which returns it from getDocument.
        this.caretModel = new CaretModel(caretOffset);
    }

    public CaretModel getCaretModel() {
        return caretModel;
    }
}
