// Stand-in for the IntelliJ Platform: the application with its services and extension points,
// loaded from each META-INF/plugin.xml on the class path and the optional config files it names.
package com.intellij.openapi.application;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.components.State;
import com.intellij.openapi.extensions.ExtensionsArea;
import com.intellij.util.xmlb.annotations.Tag;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public final class Application {
    // The plug-ins that this stand-in bundles; optional config files depending on others are skipped.
    private static final Set<String> BUNDLED_PLUGINS = Set.of("com.intellij.modules.java", "JavaScript",
            "com.jetbrains.php", "com.intellij.modules.python", "org.jetbrains.plugins.ruby");

    private final ExtensionsArea extensionArea = new ExtensionsArea();
    private final Set<String> serviceImplementations = new HashSet<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    Application() {
    }

    void loadPlugins() {
        try {
            for (var url : Collections.list(Application.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
                loadDescriptor(url, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plug-ins", e);
        }
    }

    private void loadDescriptor(URL url, String pluginId) throws Exception {
        Element root;
        try (var in = url.openStream()) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        var id = pluginId != null ? pluginId : children(root, "id").get(0).getTextContent().trim();
        for (var child : children(root, null)) {
            switch (child.getTagName()) {
                case "depends" -> {
                    var configFile = child.getAttribute("config-file");
                    if (!configFile.isEmpty() && BUNDLED_PLUGINS.contains(child.getTextContent().trim())) {
                        loadDescriptor(new URL(url, configFile), id);
                    }
                }
                // Points declared with qualifiedName rather than name are not registered under
                // that name here, unlike the IntelliJ Platform.
                case "extensionPoints" -> children(child, "extensionPoint")
                        .forEach(point -> extensionArea.getExtensionPoint(id + "." + point.getAttribute("name")));
                case "extensions" -> {
                    var namespace = child.getAttribute("defaultExtensionNs");
                    for (var extension : children(child, null)) {
                        registerExtension(namespace, extension);
                    }
                }
                default -> {
                }
            }
        }
    }

    private void registerExtension(String namespace, Element extension) {
        if (extension.getTagName().equals("applicationService")) {
            // Only the implementation class is recorded, so a service requested by its
            // serviceInterface gives null here, while the IntelliJ Platform creates the
            // implementation.
            serviceImplementations.add(extension.getAttribute("serviceImplementation"));
            return;
        }
        var attributes = new HashMap<String, String>();
        for (int i = 0; i < extension.getAttributes().getLength(); i++) {
            var attribute = extension.getAttributes().item(i);
            attributes.put(attribute.getNodeName(), attribute.getNodeValue());
        }
        var implementation = attributes.getOrDefault("implementation", attributes.get("implementationClass"));
        extensionArea.getExtensionPoint(namespace + "." + extension.getTagName()).register(implementation, attributes);
    }

    public ExtensionsArea getExtensionArea() {
        return extensionArea;
    }

    /**
     * A light service or a registered application service, created once; null for other classes.
     */
    public synchronized <T> T getService(Class<T> serviceClass) {
        var service = services.get(serviceClass);
        if (service == null && (serviceClass.isAnnotationPresent(Service.class)
                || serviceImplementations.contains(serviceClass.getName()))) {
            service = createService(serviceClass);
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    /**
     * Creates a service; a persistent one takes its stored state from
     * {@code <idea.config.path>/options/<storage>} when that file exists.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> serviceClass) {
        try {
            var service = serviceClass.getDeclaredConstructor().newInstance();
            if (service instanceof PersistentStateComponent<?> component) {
                var stored = storedStateFile(serviceClass);
                if (stored != null && Files.exists(stored)) {
                    ((PersistentStateComponent<Object>) component).loadState(readState(stored, stateClass(serviceClass)));
                } else {
                    component.noStateLoaded();
                }
                component.initializeComponent();
            }
            return service;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create service " + serviceClass.getName(), e);
        }
    }

    private static Path storedStateFile(Class<?> componentClass) {
        var state = componentClass.getAnnotation(State.class);
        var configPath = System.getProperty("idea.config.path");
        if (state == null || state.storages().length == 0 || configPath == null) {
            return null;
        }
        return Path.of(configPath, "options", state.storages()[0].value());
    }

    private static Class<?> stateClass(Class<?> componentClass) {
        for (Class<?> type = componentClass; type != null; type = type.getSuperclass()) {
            for (var generic : type.getGenericInterfaces()) {
                if (generic instanceof ParameterizedType parameterized && parameterized.getRawType() == PersistentStateComponent.class) {
                    return (Class<?>) parameterized.getActualTypeArguments()[0];
                }
            }
        }
        throw new IllegalArgumentException(componentClass + " names no state class");
    }

    /**
     * Plain XML: each field with a {@link Tag} is read from the root's child of that name; a map
     * from {@code <entry key="...">} children, a collection from {@code <value>} children.
     */
    private static Object readState(Path file, Class<?> stateClass) throws Exception {
        var root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
        var state = stateClass.getDeclaredConstructor().newInstance();
        // Untagged public fields keep their defaults here; the IntelliJ Platform's serializer also
        // reads them and bean properties, by default from option elements.
        for (var field : stateClass.getFields()) {
            var tag = field.getAnnotation(Tag.class);
            var elements = tag == null ? List.<Element>of() : children(root, tag.value());
            if (!elements.isEmpty()) {
                field.set(state, readValue(elements.get(0), field.getGenericType()));
            }
        }
        return state;
    }

    private static Object readValue(Element element, Type type) {
        var arguments = type instanceof ParameterizedType parameterized ? parameterized.getActualTypeArguments() : new Type[0];
        var rawType = type instanceof ParameterizedType parameterized ? (Class<?>) parameterized.getRawType() : (Class<?>) type;
        if (Map.class.isAssignableFrom(rawType)) {
            var map = new HashMap<Object, Object>();
            for (var entry : children(element, "entry")) {
                map.put(readScalar(entry.getAttribute("key"), (Class<?>) arguments[0]), readValue(entry, arguments[1]));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            var list = new ArrayList<Object>();
            for (var value : children(element, "value")) {
                list.add(readValue(value, arguments[0]));
            }
            return list;
        }
        return readScalar(element.getTextContent(), rawType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readScalar(String text, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text.trim());
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, text.trim());
        }
        return text;
    }

    private static List<Element> children(Element parent, String tagName) {
        var result = new ArrayList<Element>();
        for (var node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element element && (tagName == null || element.getTagName().equals(tagName))) {
                result.add(element);
            }
        }
        return result;
    }
}
