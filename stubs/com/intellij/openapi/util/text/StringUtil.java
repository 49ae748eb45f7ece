// Stand-in for the IntelliJ Platform: string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
