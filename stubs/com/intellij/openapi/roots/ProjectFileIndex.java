// Stand-in for the IntelliJ Platform: tells the content root of a project file.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public final class ProjectFileIndex {
    private final Project project;

    private ProjectFileIndex(Project project) {
        this.project = project;
    }

    public static ProjectFileIndex getInstance(Project project) {
        return new ProjectFileIndex(project);
    }

    public @Nullable VirtualFile getContentRootForFile(VirtualFile file) {
        var root = project.getBaseDir();
        // Excluded files under the base folder count too, unlike the platform.
        return file.toNioPath().startsWith(root.toNioPath()) ? root : null;
    }
}
