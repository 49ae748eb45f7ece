// Stand-in for the IntelliJ Platform: links files to their documents, and parses a changed document again.
package com.intellij.psi;

import com.intellij.idea.Parser;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public final class PsiDocumentManager {
    private PsiDocumentManager() {
    }

    /**
     * A new instance per call; the project is ignored.
     */
    public static PsiDocumentManager getInstance(Project project) {
        return new PsiDocumentManager();
    }

    public Document getDocument(PsiFile file) {
        return file.getViewProvider().getDocument();
    }

    public void commitDocument(PsiFile file) {
        if (!file.getText().equals(getDocument(file).getText())) {
            Parser.reparse(file);
        }
    }
}
