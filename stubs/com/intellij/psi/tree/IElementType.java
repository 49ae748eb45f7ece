// Stand-in for the IntelliJ Platform: a token or node type; each has an index that segment data packs.
package com.intellij.psi.tree;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IElementType {
    private static final List<IElementType> REGISTRY = new ArrayList<>();

    private final String debugName;
    private final short index;

    public IElementType(@NotNull String debugName) {
        this.debugName = debugName;
        synchronized (REGISTRY) {
            // Past 32767 types this wraps, where the platform refuses more.
            index = (short) REGISTRY.size();
            REGISTRY.add(this);
        }
    }

    public final short getIndex() {
        return index;
    }

    public static IElementType find(short index) {
        synchronized (REGISTRY) {
            return REGISTRY.get(index);
        }
    }

    @Override
    public String toString() {
        return debugName;
    }
}
