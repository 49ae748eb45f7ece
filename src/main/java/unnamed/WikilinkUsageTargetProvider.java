/*
 * Offers the comment at the caret as a usage target when it holds a "#[[...]]" tag, so a usage
 * search can start from a tag definition. Any other caret position returns null.
 */
package unnamed;

import com.intellij.find.findUsages.PsiElement2UsageTargetAdapter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.usages.UsageTarget;
import com.intellij.usages.UsageTargetProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WikilinkUsageTargetProvider implements UsageTargetProvider {

    @Override
    public UsageTarget @Nullable [] getTargets(@NotNull Editor editor, @NotNull PsiFile file) {
        PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        if (!(element instanceof PsiComment)) {
            return null;
        }

        if (!WikilinkService.containsTagLink(element)) {
            return null;
        }

        return new UsageTarget[] { new PsiElement2UsageTargetAdapter(element, false) };
    }

    @Override
    public UsageTarget @Nullable [] getTargets(@NotNull PsiElement psiElement) {
        // The element-based lookup offers no targets. Only the editor caret path does.
        return null;
    }

}
