// Stand-in for the IntelliJ Platform: the extension points of the application, by name.
package com.intellij.openapi.extensions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtensionsArea {
    private final Map<String, ExtensionPoint<?>> points = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> ExtensionPoint<T> getExtensionPoint(ExtensionPointName<T> name) {
        return (ExtensionPoint<T>) getExtensionPoint(name.getName());
    }

    public ExtensionPoint<?> getExtensionPoint(String name) {
        // Unknown names get a new point; the IDE throws instead.
        return points.computeIfAbsent(name, key -> new ExtensionPoint<>());
    }
}
