// Stand-in for the IntelliJ Platform: a project over one folder, its only content root.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class Project {
    private final VirtualFile baseDir;
    private final List<VirtualFile> files;

    public Project(Path folder) {
        baseDir = new VirtualFile(folder);
        files = listFiles(baseDir.toNioPath());
    }

    public VirtualFile getBaseDir() {
        return baseDir;
    }

    /**
     * The regular files under the folder when the project was opened, in path order; hidden
     * folders such as ".git" are left out.
     */
    public List<VirtualFile> getFiles() {
        return files;
    }

    private static List<VirtualFile> listFiles(Path root) {
        try (var paths = Files.walk(root)) {
            return paths.filter(Files::isRegularFile)
                    .filter(path -> !isHidden(root.relativize(path)))
                    .sorted()
                    .map(VirtualFile::new)
                    .toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isHidden(Path relativePath) {
        for (var part : relativePath) {
            if (part.toString().startsWith(".")) {
                return true;
            }
        }
        return false;
    }
}
