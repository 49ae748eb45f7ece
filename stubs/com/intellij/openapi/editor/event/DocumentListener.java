// Stand-in for the IntelliJ Platform: hears of the changes of a document.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

import org.jetbrains.annotations.NotNull;

public interface DocumentListener {
    void documentChanged(@NotNull Document document);
}
