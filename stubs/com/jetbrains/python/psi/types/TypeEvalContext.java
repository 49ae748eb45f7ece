// Stand-in for the Python plug-in: the context of type evaluation.
package com.jetbrains.python.psi.types;

import com.intellij.openapi.project.Project;

public final class TypeEvalContext {
    private TypeEvalContext() {
    }

    /**
     * Ignores the project, unlike the plug-in.
     */
    public static TypeEvalContext codeInsightFallback(Project project) {
        return new TypeEvalContext();
    }
}
