// Stand-in for the IntelliJ Platform: what leaves and composite nodes share.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PsiElementBase extends UserDataHolderBase implements PsiElement {
    private PsiElement parent;
    private boolean valid = true;

    @Override
    public @Nullable PsiElement getParent() {
        return parent;
    }

    public void setParent(PsiElement parent) {
        this.parent = parent;
    }

    @Override
    public PsiFile getContainingFile() {
        // A detached element yields null here rather than the platform's invalid-access exception,
        // so getProject and getText then throw NullPointerException.
        PsiElement element = this;
        while (element != null && !(element instanceof PsiFile)) {
            element = element.getParent();
        }
        return (PsiFile) element;
    }

    @Override
    public @NotNull Project getProject() {
        return getContainingFile().getProject();
    }

    @Override
    public String getText() {
        return getTextRange().substring(getContainingFile().getText());
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * Called when the file is parsed again, for the elements of the old tree.
     */
    public void invalidate() {
        valid = false;
        for (var child : getChildren()) {
            ((PsiElementBase) child).invalidate();
        }
    }

    @Override
    public PsiReference @NotNull [] getReferences() {
        return PsiReferenceRegistrar.getReferences(this);
    }

    /**
     * The deepest element whose range holds the offset.
     */
    public @Nullable PsiElement findElementAt(int offset) {
        for (var child : getChildren()) {
            var range = child.getTextRange();
            if (range.getStartOffset() <= offset && offset < range.getEndOffset()) {
                return ((PsiElementBase) child).findElementAt(offset);
            }
        }
        return getChildren().length == 0 ? this : null;
    }
}
