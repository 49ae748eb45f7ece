// Stand-in for the IntelliJ Platform: names a stub index, with the key it gives each element (null for none).
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

import java.util.function.Function;

public final class StubIndexKey<K, Psi extends PsiElement> {
    private final String name;
    private final Function<PsiElement, K> keyOf;

    private StubIndexKey(String name, Function<PsiElement, K> keyOf) {
        this.name = name;
        this.keyOf = keyOf;
    }

    public static <K, Psi extends PsiElement> StubIndexKey<K, Psi> createIndexKey(String name, Function<PsiElement, K> keyOf) {
        return new StubIndexKey<>(name, keyOf);
    }

    public K keyOf(PsiElement element) {
        return keyOf.apply(element);
    }

    @Override
    public String toString() {
        return name;
    }
}
