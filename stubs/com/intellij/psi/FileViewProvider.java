// Stand-in for the IntelliJ Platform: gives the document of a file.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;

public final class FileViewProvider {
    private final Document document;

    public FileViewProvider(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
