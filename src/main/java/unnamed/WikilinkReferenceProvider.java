/*
 * Turns each [[...]] wikilink inside a comment into PSI references so that the link text can
 * navigate. For every link, targets come from three sources in order. First are tag anchors
 * recorded in WikilinkTagOffsetIndex, then elements from each registered ElementResolvingStrategy,
 * then files resolved by FileResolver relative to the comment's file. Each target becomes its own
 * reference carrying the link's match, so one link can yield several references or none.
 */
package unnamed;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public final class WikilinkReferenceProvider extends PsiReferenceProvider {

    @Override
    public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        if (!(element instanceof PsiComment comment)) {
            return PsiReference.EMPTY_ARRAY;
        }

        WikilinkService finder = ApplicationManager.getApplication().getService(WikilinkService.class);
        // The comment's start offset makes the match ranges absolute in the document.
        // WikilinkService ignores lookup keys, so null is enough here.
        List<TokenRange> matches = finder.findMatchesOfKind(null, TokenType.WIKILINK, element.getText(), element.getTextRange().getStartOffset());
        if (matches.isEmpty()) {
            return PsiReference.EMPTY_ARRAY;
        }

        var refs = new ArrayList<PsiReference>();
        Project project = element.getProject();

        for (TokenRange link : matches) {
            String linkText = link.getText();
            // Skips empty or whitespace-only links such as "[[ ]]", which would otherwise be
            // looked up as names.
            if (StringUtils.isBlank(linkText)) {
                continue;
            }

            // WikilinkService builds every match as a WikilinkMatch, so this test passes for each
            // link it returns.
            if (link instanceof WikilinkMatch wl) {
                List<PsiElement> targets = findIndexedElements(project, linkText);

                for (var target : targets) {
                    refs.add(createElementReference(comment, wl, target));
                }

                TokenExtensionRegistry registry = ApplicationManager.getApplication().getService(TokenExtensionRegistry.class);
                // Each strategy receives the raw link text. Their results are appended without
                // deduplication, so the same name can resolve through several strategies at once.
                for (ElementResolvingStrategy strategy : TokenExtensionRegistry.getExtensions()) {
                    PsiElement[] externalTargets = strategy.resolveElements(linkText, project);
                    for (var target : externalTargets) {
                        refs.add(createElementReference(comment, wl, target));
                    }
                }

                // Paths are resolved relative to the virtual file holding the comment. File
                // targets are added alongside any element targets rather than replacing them.
                var files = FileResolver.findFilesByPath(linkText, element.getContainingFile().getVirtualFile(), project);
                for (var file : files) {
                    refs.add(createFileReference(comment, wl, file));
                }
            }
        }

        if (refs.isEmpty()) {
            return PsiReference.EMPTY_ARRAY;
        }
        return refs.toArray(new PsiReference[0]);
    }

    @NotNull
    private static List<PsiElement> findIndexedElements(Project project, String tagLink) {
        FileBasedIndex index = FileBasedIndex.getInstance();
        Collection<VirtualFile> indexedFiles = index.getContainingFiles(
                WikilinkTagOffsetIndex.INDEX_ID,
                tagLink,
                GlobalSearchScope.allScope(project)
        );

        if (indexedFiles.isEmpty()) {
            return Collections.emptyList();
        }

        List<PsiElement> result = new ArrayList<>();
        for (VirtualFile file : indexedFiles) {
            PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
            if (psiFile != null) {
                Map<String, Integer> tagsMap = index.getFileData(WikilinkTagOffsetIndex.INDEX_ID, file, project);
                // The indexer keeps one offset per tag per file, which is the last occurrence when
                // a file defines the same tag twice. Only that occurrence is reached.
                int offset = tagsMap.get(tagLink);
                // findElementAt gives null when the offset is past the current text; no target then.
                PsiElement target = psiFile.findElementAt(offset);
                if (target != null) {
                    result.add(target);
                }
            }
        }

        return result;
    }

    @NotNull
    private static PsiReference createElementReference(PsiComment comment, WikilinkMatch link, PsiElement target) {
        return new ElementReference(comment, target, link);
    }

    @NotNull
    private static PsiReference createFileReference(PsiComment comment, WikilinkMatch link, VirtualFile file) {
        return new FileReference(comment, file, link);
    }

}
