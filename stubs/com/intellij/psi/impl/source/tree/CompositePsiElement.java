// Stand-in for the IntelliJ Platform: a node of a parsed file holding other elements; a declaration also has a name.
package com.intellij.psi.impl.source.tree;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompositePsiElement extends PsiElementBase {
    private final List<PsiElement> children = new ArrayList<>();
    private final @Nullable String name;

    public CompositePsiElement(@Nullable String name) {
        this.name = name;
    }

    public @Nullable String getName() {
        return name;
    }

    public void addChild(PsiElementBase child) {
        child.setParent(this);
        children.add(child);
    }

    public void removeChildren() {
        children.clear();
    }

    @Override
    public PsiElement @NotNull [] getChildren() {
        return children.toArray(PsiElement[]::new);
    }

    @Override
    public TextRange getTextRange() {
        if (children.isEmpty()) {
            // An empty node reports the range 0 to 0 wherever it sits, while a platform node's
            // empty range starts at its own offset.
            return new TextRange(0, 0);
        }
        return new TextRange(children.get(0).getTextRange().getStartOffset(), children.get(children.size() - 1).getTextRange().getEndOffset());
    }

    /**
     * The declarations of the type and name inside this one, not those nested in other declarations.
     */
    public <T> List<T> findMembers(Class<T> type, String memberName) {
        var result = new ArrayList<T>();
        for (var child : children) {
            if (child instanceof CompositePsiElement composite) {
                if (composite.name == null) {
                    result.addAll(composite.findMembers(type, memberName));
                } else if (type.isInstance(composite) && composite.name.equals(memberName)) {
                    result.add(type.cast(composite));
                }
            }
        }
        return result;
    }
}
