// Stand-in for the IntelliJ Platform: finds files by name.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public final class FilenameIndex {
    private FilenameIndex() {
    }

    public static Collection<VirtualFile> getVirtualFilesByName(String name, GlobalSearchScope scope) {
        // Unlike the platform, scope.contains is not checked.
        return scope.getProject().getFiles().stream().filter(file -> file.getName().equals(name)).toList();
    }
}
