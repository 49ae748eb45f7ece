// Stand-in for Rider's C++ support: a C++ file, whose tree holds only tokens.
package com.jetbrains.rider.cpp.fileType.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

public final class CppFile extends PsiFileImpl {
    public CppFile(Project project, VirtualFile virtualFile, String language, Document document) {
        super(project, virtualFile, language, document);
    }
}
