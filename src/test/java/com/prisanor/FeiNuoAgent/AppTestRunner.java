package com.prisanor.FeiNuoAgent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import feinuo.server.BackendServer;

/**
 * Robolectric, with the backend stand-in started (and the app's address pointed at it) before any
 * app class loads; the server's classes are shared between the test and the app's sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * The server starts here, before the sandbox loads any app class, so the app's address already
     * points at it.
     */
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            BackendServer.startForApp();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Leaving feinuo.server unacquired keeps one copy of its classes, so the test and the app
        // reach the same running server.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("feinuo.server")
                .build();
    }
}
