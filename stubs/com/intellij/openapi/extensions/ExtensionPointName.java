// Stand-in for the IntelliJ Platform: the qualified name of an extension point.
package com.intellij.openapi.extensions;

import com.intellij.openapi.application.ApplicationManager;

import java.util.List;

public final class ExtensionPointName<T> {
    private final String name;

    public ExtensionPointName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<T> getExtensionList() {
        return ApplicationManager.getApplication().getExtensionArea().getExtensionPoint(this).getExtensionList();
    }
}
