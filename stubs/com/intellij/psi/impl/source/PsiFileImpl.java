// Stand-in for the IntelliJ Platform: a parsed file over its document.
package com.intellij.psi.impl.source;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.annotations.NotNull;

public class PsiFileImpl extends CompositePsiElement implements PsiFile {
    private final Project project;
    private final VirtualFile virtualFile;
    private final String language;
    private final Document document;
    private String text;

    public PsiFileImpl(Project project, VirtualFile virtualFile, String language, Document document) {
        super(virtualFile.getName());
        this.project = project;
        this.virtualFile = virtualFile;
        this.language = language;
        this.document = document;
        this.text = document.getText();
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Takes the document's current text; the caller builds the new tree.
     */
    public void startReparse() {
        for (var child : getChildren()) {
            ((PsiElementBase) child).invalidate();
        }
        removeChildren();
        text = document.getText();
    }

    @Override
    public VirtualFile getVirtualFile() {
        return virtualFile;
    }

    @Override
    public FileViewProvider getViewProvider() {
        // A new provider object each call, where the platform keeps one provider per file, so
        // identity checks on it fail here.
        return new FileViewProvider(document);
    }

    @Override
    public PsiFile getContainingFile() {
        return this;
    }

    @Override
    public @NotNull Project getProject() {
        return project;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public TextRange getTextRange() {
        return new TextRange(0, text.length());
    }
}
