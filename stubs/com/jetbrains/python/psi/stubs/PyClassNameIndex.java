// Stand-in for the Python plug-in: finds classes by name.
package com.jetbrains.python.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.jetbrains.python.psi.PyClass;

import java.util.Collection;

public final class PyClassNameIndex {
    private PyClassNameIndex() {
    }

    public static Collection<PyClass> find(String name, Project project, GlobalSearchScope scope) {
        // Ignores project, unlike the plug-in, which queries with it.
        return StubIndex.findElements(scope, PyClass.class, pyClass -> name.equals(pyClass.getName()));
    }
}
