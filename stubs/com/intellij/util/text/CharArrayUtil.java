// Stand-in for the IntelliJ Platform: char sequence helpers.
package com.intellij.util.text;

public final class CharArrayUtil {
    private CharArrayUtil() {
    }

    public static int indexOf(CharSequence text, String pattern, int fromIndex) {
        int last = text.length() - pattern.length();
        for (int i = Math.max(fromIndex, 0); i <= last; i++) {
            if (text.subSequence(i, i + pattern.length()).toString().equals(pattern)) {
                return i;
            }
        }
        return -1;
    }
}
