// Stand-in for the IntelliJ Platform: the file that a highlighting pass annotates.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

public final class AnnotationSession {
    private final PsiFile file;

    public AnnotationSession(PsiFile file) {
        this.file = file;
    }

    public PsiFile getFile() {
        return file;
    }
}
