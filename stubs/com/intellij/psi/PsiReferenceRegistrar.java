// Stand-in for the IntelliJ Platform: the reference providers of the registered reference contributors, by element pattern.
package com.intellij.psi;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PsiReferenceRegistrar {
    private static final ExtensionPointName<PsiReferenceContributor> CONTRIBUTORS = new ExtensionPointName<>("com.intellij.psi.referenceContributor");
    private static PsiReferenceRegistrar instance;

    private final List<ElementPattern<?>> patterns = new ArrayList<>();
    private final List<PsiReferenceProvider> providers = new ArrayList<>();

    public void registerReferenceProvider(@NotNull ElementPattern<? extends PsiElement> pattern, @NotNull PsiReferenceProvider provider) {
        patterns.add(pattern);
        providers.add(provider);
    }

    /**
     * The references that the providers whose pattern accepts the element give for it.
     */
    public static PsiReference @NotNull [] getReferences(@NotNull PsiElement element) {
        // A static lookup over one process-wide registrar, while in the platform the registrar
        // only records registrations and a separate registry answers lookups.
        var references = new ArrayList<PsiReference>();
        var registrar = getInstance();
        for (int i = 0; i < registrar.providers.size(); i++) {
            if (registrar.patterns.get(i).accepts(element)) {
                references.addAll(List.of(registrar.providers.get(i).getReferencesByElement(element, new ProcessingContext())));
            }
        }
        return references.toArray(PsiReference.EMPTY_ARRAY);
    }

    private static synchronized PsiReferenceRegistrar getInstance() {
        if (instance == null) {
            instance = new PsiReferenceRegistrar();
            CONTRIBUTORS.getExtensionList().forEach(contributor -> contributor.registerReferenceProviders(instance));
        }
        return instance;
    }
}
