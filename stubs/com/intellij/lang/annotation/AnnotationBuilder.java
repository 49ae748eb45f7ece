// Stand-in for the IntelliJ Platform: builds one annotation and gives it to its holder.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.TextRange;

public final class AnnotationBuilder {
    private final AnnotationHolder holder;
    private TextRange range;
    private TextAttributesKey key;

    AnnotationBuilder(AnnotationHolder holder) {
        this.holder = holder;
    }

    public AnnotationBuilder range(TextRange range) {
        this.range = range;
        return this;
    }

    public AnnotationBuilder textAttributes(TextAttributesKey key) {
        this.key = key;
        return this;
    }

    public void create() {
        holder.add(range, key);
    }
}
