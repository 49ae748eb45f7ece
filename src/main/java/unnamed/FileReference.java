package unnamed;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A link reference to a file found by its path.
 */
public final class FileReference extends WikiLinkReference {
    private final VirtualFile file;

    /**
     * Only the VirtualFile is kept. resolve gives null when the platform has no PSI for it.
     */
    public FileReference(@NotNull PsiComment comment, @NotNull VirtualFile file, @NotNull WikilinkMatch link) {
        super(comment, link);
        this.file = file;
    }

    @Override
    public @Nullable PsiElement resolve() {
        // The PsiFile is looked up on each resolve, so it follows the file's current PSI.
        return PsiManager.getInstance(getElement().getProject()).findFile(file);
    }
}
