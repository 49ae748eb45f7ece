// Stand-in for the IntelliJ Platform: the parsed files of a project, parsed on first request.
package com.intellij.psi;

import com.intellij.idea.Parser;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.Nullable;

public final class PsiManager {
    private static final Map<Project, PsiManager> INSTANCES = new WeakHashMap<>();

    private final Project project;
    private final Map<VirtualFile, PsiFile> files = new HashMap<>();

    private PsiManager(Project project) {
        this.project = project;
    }

    public static synchronized PsiManager getInstance(Project project) {
        return INSTANCES.computeIfAbsent(project, PsiManager::new);
    }

    /**
     * Null for folders and binary files.
     */
    public synchronized @Nullable PsiFile findFile(VirtualFile file) {
        // Binary files are remembered as null too, so no file is read twice.
        if (!files.containsKey(file)) {
            // The platform gives a binary file a PsiBinaryFile here, not null.
            files.put(file, file.isDirectory() || file.getFileType().isBinary() ? null : Parser.createFile(project, file));
        }
        return files.get(file);
    }
}
