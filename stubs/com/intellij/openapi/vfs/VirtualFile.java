// Stand-in for the IntelliJ Platform: a file or folder of the local file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public final class VirtualFile {
    private final Path path;

    public VirtualFile(Path path) {
        this.path = path.toAbsolutePath().normalize();
    }

    public String getName() {
        return path.getFileName().toString();
    }

    public Path toNioPath() {
        return path;
    }

    public boolean isDirectory() {
        return Files.isDirectory(path);
    }

    /**
     * Walks the path a segment at a time: ".." is the parent, any other name a child, and a plain
     * file has no children.
     */
    public @Nullable VirtualFile findFileByRelativePath(String relativePath) {
        var current = path;
        for (var segment : relativePath.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                current = current.getParent();
            } else if (Files.isDirectory(current)) {
                current = current.resolve(segment);
            } else {
                return null;
            }
            if (current == null || !Files.exists(current)) {
                return null;
            }
        }
        return new VirtualFile(current);
    }

    public String loadText() {
        try {
            return Files.readString(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the whole file on each call, where the platform looks the file type up by name.
     */
    public FileType getFileType() {
        // Text holding a NUL char is taken for binary content.
        boolean binary = isDirectory() || loadText().indexOf('\0') >= 0;
        return () -> binary;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VirtualFile file && file.path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
