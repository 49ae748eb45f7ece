// Stand-in for the IntelliJ Platform: the content of a file being indexed.
package com.intellij.util.indexing;

/**
 * Holds only text, unlike the platform's interface, which also gives the file and bytes.
 */
public final class FileContent {
    private final CharSequence contentAsText;

    public FileContent(CharSequence contentAsText) {
        this.contentAsText = contentAsText;
    }

    public CharSequence getContentAsText() {
        return contentAsText;
    }
}
