// Stand-in for the IntelliJ Platform: the editable text of a file; its listeners hear of each change.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.editor.markup.MarkupModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Document {
    private final List<DocumentListener> listeners = new CopyOnWriteArrayList<>();
    private final MarkupModel markupModel = new MarkupModel();
    private String text;

    public Document(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public CharSequence getImmutableCharSequence() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Listeners get only the document here; the IntelliJ Platform passes a DocumentEvent and
        // calls beforeDocumentChange first.
        for (var listener : listeners) {
            listener.documentChanged(this);
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        listeners.add(listener);
    }

    public DocumentListener[] getListeners() {
        return listeners.toArray(DocumentListener[]::new);
    }

    public MarkupModel getMarkupModel() {
        return markupModel;
    }
}
