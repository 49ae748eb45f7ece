// Stand-in for the PHP plug-in: the index of classes by lower-cased name.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubIndexKey;
import com.jetbrains.php.lang.psi.elements.PhpClass;

public final class PhpClassIndex {
    public static final StubIndexKey<String, PhpClass> KEY = StubIndexKey.createIndexKey("php.class",
            element -> element instanceof PhpClass phpClass ? phpClass.getName().toLowerCase() : null);

    private PhpClassIndex() {
    }
}
