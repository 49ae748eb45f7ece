// Stand-in for the IntelliJ Platform: names a value kept in a user data holder.
package com.intellij.openapi.util;

public final class Key<T> {
    private final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
