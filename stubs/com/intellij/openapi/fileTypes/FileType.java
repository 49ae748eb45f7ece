// Stand-in for the IntelliJ Platform: the type of a file, as far as the plug-in asks.
package com.intellij.openapi.fileTypes;

public interface FileType {
    boolean isBinary();
}
