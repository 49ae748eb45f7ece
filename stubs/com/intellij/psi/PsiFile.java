// Stand-in for the IntelliJ Platform: a parsed file.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public interface PsiFile extends PsiElement {
    VirtualFile getVirtualFile();

    FileViewProvider getViewProvider();

    @Nullable PsiElement findElementAt(int offset);
}
