// Stand-in for the Ruby plug-in: finds classes and modules by name.
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;

import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.RElementWithFQN;

public final class RubyClassModuleNameIndex {
    private RubyClassModuleNameIndex() {
    }

    public static Collection<RElementWithFQN> find(Project project, String name, GlobalSearchScope scope) {
        // Ignores project, unlike the plug-in, which queries with it.
        return StubIndex.findElements(scope, RElementWithFQN.class, element -> name.equals(element.getName()));
    }
}
