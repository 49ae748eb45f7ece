// Stand-in for the IntelliJ Platform: the extensions registered under one name, created on first request.
package com.intellij.openapi.extensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ExtensionPoint<T> {
    private final List<Bean> beans = new ArrayList<>();

    public void register(String className, Map<String, String> attributes) {
        // Extensions keep registration order; the IntelliJ Platform also sorts them by their order
        // attribute.
        beans.add(new Bean(className, attributes));
    }

    public List<T> getExtensionList() {
        return getExtensionList(attributes -> true);
    }

    /**
     * The extensions whose plugin.xml attributes pass the filter, such as an annotator's language.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<T> getExtensionList(Predicate<Map<String, String>> filter) {
        var result = new ArrayList<T>();
        for (var bean : beans) {
            if (filter.test(bean.attributes)) {
                result.add((T) bean.getInstance());
            }
        }
        return result;
    }

    private static final class Bean {
        private final String className;
        private final Map<String, String> attributes;
        private Object instance;

        Bean(String className, Map<String, String> attributes) {
            this.className = className;
            this.attributes = attributes;
        }

        Object getInstance() {
            if (instance == null) {
                try {
                    instance = Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create extension " + className, e);
                }
            }
            return instance;
        }
    }
}
