// Stand-in for the IntelliJ Platform: project helpers.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectUtil {
    private ProjectUtil() {
    }

    public static VirtualFile guessProjectDir(Project project) {
        return project.getBaseDir();
    }
}
