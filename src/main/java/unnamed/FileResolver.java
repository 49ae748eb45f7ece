package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Finds files for a path, trying locations from most to least specific.
 */
public final class FileResolver {
    private FileResolver() {
    }

    /**
     * Order: the content root of basePath, or the project directory; then basePath itself; then
     * any file in the project whose name equals path. Only the last step can return several files.
     */
    public static Collection<VirtualFile> findFilesByPath(final String path, @Nullable final VirtualFile basePath, Project project) {
        VirtualFile base = findContentRoot(basePath, project);
        VirtualFile parent;

        if (base != null && (parent = base.findFileByRelativePath(path)) != null) {
            return List.of(parent);
        }

        if (basePath != null && (parent = basePath.findFileByRelativePath(path)) != null) {
            return List.of(parent);
        }

        return FilenameIndex.getVirtualFilesByName(path, GlobalSearchScope.allScope(project));
    }

    @Nullable
    private static VirtualFile findContentRoot(final VirtualFile basePath, Project project) {
        VirtualFile result = null;
        if (basePath != null) {
            final ProjectFileIndex index = ProjectFileIndex.getInstance(project);
            result = index.getContentRootForFile(basePath);
        }
        // Falls back to the guessed project directory when basePath is null or not under a content
        // root; that too may be null.
        return result != null ? result : ProjectUtil.guessProjectDir(project);
    }
}
