// Stand-in for the IntelliJ Platform: a set of files of a project.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class GlobalSearchScope extends SearchScope {
    private final Project project;

    private GlobalSearchScope(Project project) {
        this.project = project;
    }

    public static GlobalSearchScope allScope(Project project) {
        return new GlobalSearchScope(project);
    }

    public Project getProject() {
        return project;
    }

    @Override
    public boolean contains(VirtualFile file) {
        // Only files under the project's base folder count; the platform's all-scope also covers
        // libraries.
        return file.toNioPath().startsWith(project.getBaseDir().toNioPath());
    }
}
