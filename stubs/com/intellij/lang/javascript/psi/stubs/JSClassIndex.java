// Stand-in for the JavaScript plug-in: the index of classes by short name.
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.stubs.StubIndexKey;

public final class JSClassIndex {
    public static final StubIndexKey<String, JSElement> KEY = StubIndexKey.createIndexKey("js.class.shortName",
            element -> element instanceof JSClass jsClass ? jsClass.getName() : null);

    private JSClassIndex() {
    }
}
