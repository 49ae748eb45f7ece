// Stand-in for the IntelliJ Platform: collects the annotations of one highlighting pass over a file.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationHolder {
    private final AnnotationSession session;
    private final List<Annotation> annotations = new ArrayList<>();
    private PsiElement currentElement;

    public AnnotationHolder(PsiFile file) {
        session = new AnnotationSession(file);
    }

    public void setCurrentElement(PsiElement element) {
        currentElement = element;
    }

    public AnnotationSession getCurrentAnnotationSession() {
        return session;
    }

    /**
     * The severity is ignored here; in the IntelliJ Platform the built annotation keeps it.
     */
    public AnnotationBuilder newSilentAnnotation(HighlightSeverity severity) {
        return new AnnotationBuilder(this);
    }

    void add(TextRange range, TextAttributesKey key) {
        var elementRange = currentElement.getTextRange();
        var annotated = range == null ? elementRange : range;
        // As in the IDE, an annotator may only annotate within the element it was given.
        if (!elementRange.contains(annotated)) {
            throw new IllegalArgumentException("Range " + annotated + " is outside the annotated element " + elementRange);
        }
        annotations.add(new Annotation(annotated, key, annotated.substring(session.getFile().getText())));
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public record Annotation(TextRange range, TextAttributesKey key, String text) {
    }
}
