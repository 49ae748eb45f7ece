// Stand-in for the IntelliJ Platform: the IDE launcher. It loads the plug-in, opens the folder as a
// project, highlights every file, and prints a line for each annotation, markup highlighter and
// reference, and the usages of each comment that declares a tag.
package com.intellij.idea;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Walks the parsed files three times in order: highlighting first, printing each annotation and
 * markup highlighter, then each reference with its resolved target, then each comment holding
 * "#[[" with its usages. Unlike the real launcher, which starts the IDE, this main needs exactly
 * one project folder, opens no window and writes plain text lines with paths relative to that
 * folder.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: com.intellij.idea.Main <project folder>");
            System.exit(2);
        }
        ApplicationManager.getApplication();
        var project = new Project(Path.of(args[0]));
        var psiManager = PsiManager.getInstance(project);
        var files = project.getFiles().stream().map(psiManager::findFile).filter(Objects::nonNull).toList();
        for (var file : files) {
            for (var annotation : HighlightingPass.run(file)) {
                System.out.println("annotation " + location(file, annotation.range()) + " " + annotation.key() + " " + quote(annotation.text()));
            }
            var document = PsiDocumentManager.getInstance(project).getDocument(file);
            for (var highlighter : document.getMarkupModel().getAllHighlighters()) {
                System.out.println("highlighter " + location(file, highlighter.getTextRange()) + " " + highlighter.getTextAttributesKey()
                        + " " + highlighter.getTargetArea());
            }
        }
        for (var file : files) {
            for (var element : elements(file)) {
                for (var reference : element.getReferences()) {
                    var range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
                    System.out.println("reference " + location(file, range) + " " + quote(range.substring(file.getText()))
                            + " -> " + describe(reference.resolve()));
                }
            }
        }
        for (var file : files) {
            for (var element : elements(file)) {
                if (element instanceof PsiComment && element.getText().contains("#[[")) {
                    var usages = FindUsages.findUsages(file, element.getTextRange().getStartOffset());
                    System.out.println("usages of " + describe(element) + ": " + usages.size());
                    for (var usage : usages) {
                        var usageElement = usage.getElement();
                        var range = usage.getRangeInElement().shiftRight(usageElement.getTextRange().getStartOffset());
                        System.out.println("  usage " + location(usageElement.getContainingFile(), range) + " " + quote(usageElement.getText()));
                    }
                }
            }
        }
    }

    /**
     * The element and all elements below it, parents first.
     */
    public static List<PsiElement> elements(PsiElement root) {
        var result = new ArrayList<PsiElement>();
        result.add(root);
        for (var child : root.getChildren()) {
            result.addAll(elements(child));
        }
        return result;
    }

    private static String location(PsiFile file, TextRange range) {
        var path = file.getProject().getBaseDir().toNioPath().relativize(file.getVirtualFile().toNioPath());
        return path + ":" + range;
    }

    private static String describe(PsiElement element) {
        if (element == null) {
            return "nothing";
        }
        var text = element.getText();
        var firstLine = text.contains("\n") ? text.substring(0, text.indexOf('\n')) + "..." : text;
        return location(element.getContainingFile(), element.getTextRange()) + " " + quote(firstLine);
    }

    private static String quote(String text) {
        return '"' + text.replace("\n", "\\n") + '"';
    }
}
