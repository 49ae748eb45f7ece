// Stand-in for the IntelliJ Platform: holds the one application of this JVM, created and loaded on first request.
package com.intellij.openapi.application;

public final class ApplicationManager {
    private static Application application;

    private ApplicationManager() {
    }

    public static synchronized Application getApplication() {
        if (application == null) {
            // Set before loading, so that code run while the plug-ins load finds the application.
            application = new Application();
            application.loadPlugins();
        }
        return application;
    }
}
