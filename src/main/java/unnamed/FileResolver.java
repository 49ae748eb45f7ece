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
     * Order: the content root of baseFile, or the project directory; then baseFile itself; then
     * any file in the project whose name equals path. Only the last step can return several files.
     */
    public static Collection<VirtualFile> findFilesByPath(final String path, @Nullable final VirtualFile baseFile, Project project) {
        VirtualFile contentRoot = findContentRoot(baseFile, project);
        VirtualFile file;

        if (contentRoot != null && (file = contentRoot.findFileByRelativePath(path)) != null) {
            return List.of(file);
        }

        if (baseFile != null && (file = baseFile.findFileByRelativePath(path)) != null) {
            return List.of(file);
        }

        return FilenameIndex.getVirtualFilesByName(path, GlobalSearchScope.allScope(project));
    }

    @Nullable
    private static VirtualFile findContentRoot(final VirtualFile baseFile, Project project) {
        VirtualFile result = null;
        if (baseFile != null) {
            final ProjectFileIndex index = ProjectFileIndex.getInstance(project);
            result = index.getContentRootForFile(baseFile);
        }
        // Falls back to the guessed project directory when baseFile is null or not under a content
        // root; that too may be null.
        return result != null ? result : ProjectUtil.guessProjectDir(project);
    }
}
