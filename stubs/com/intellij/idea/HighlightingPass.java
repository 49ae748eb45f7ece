// Stand-in for the IntelliJ Platform: the highlighting pass, which calls every annotator registered
// for the file's language, or for any language, on the file and then on each element.
package com.intellij.idea;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.List;

public final class HighlightingPass {
    private static final ExtensionPointName<Annotator> ANNOTATORS = new ExtensionPointName<>("com.intellij.annotator");

    private HighlightingPass() {
    }

    /**
     * Parses the file again first when its document has changed, as the IDE commits documents.
     */
    public static List<AnnotationHolder.Annotation> run(PsiFile file) {
        PsiDocumentManager.getInstance(file.getProject()).commitDocument(file);
        var language = ((PsiFileImpl) file).getLanguage();
        var annotators = ApplicationManager.getApplication().getExtensionArea().getExtensionPoint(ANNOTATORS)
                .getExtensionList(attributes -> List.of(language, "any").contains(attributes.get("language")));
        var holder = new AnnotationHolder(file);
        visit(file, annotators, holder);
        return holder.getAnnotations();
    }

    private static void visit(PsiElement element, List<Annotator> annotators, AnnotationHolder holder) {
        // Parents come before their children, so the file is annotated first.
        holder.setCurrentElement(element);
        for (var annotator : annotators) {
            try {
                annotator.annotate(element, holder);
            } catch (RuntimeException e) {
                System.err.println("Annotator " + annotator.getClass().getName() + " failed at " + element.getTextRange() + ": " + e);
            }
        }
        for (var child : element.getChildren()) {
            visit(child, annotators, holder);
        }
    }
}
