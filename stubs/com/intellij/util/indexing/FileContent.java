// Stand-in for the IntelliJ Platform: the content of a file being indexed.
package com.intellij.util.indexing;

import com.intellij.openapi.vfs.VirtualFile;

public final class FileContent {
    private final VirtualFile file;
    private final CharSequence contentAsText;

    public FileContent(VirtualFile file, CharSequence contentAsText) {
        this.file = file;
        this.contentAsText = contentAsText;
    }

    public VirtualFile getFile() {
        return file;
    }

    public CharSequence getContentAsText() {
        return contentAsText;
    }
}
