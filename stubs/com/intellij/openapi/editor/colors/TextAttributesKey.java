// Stand-in for the IntelliJ Platform: the name of a colour setting; one instance per name.
package com.intellij.openapi.editor.colors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
    private static final Map<String, TextAttributesKey> KEYS = new ConcurrentHashMap<>();

    private final String externalName;

    private TextAttributesKey(String externalName) {
        this.externalName = externalName;
    }

    public static TextAttributesKey createTextAttributesKey(String externalName) {
        return KEYS.computeIfAbsent(externalName, TextAttributesKey::new);
    }

    public String getExternalName() {
        return externalName;
    }

    @Override
    public String toString() {
        return externalName;
    }
}
