package com.norvitec.wisdomlock;

import backend.StubBackend;

import com.belrolor.bluetoothapp.CustomApplication;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric against the backend stand-in: the stand-in starts once, outside the
 * sandbox (so tests and the app see one server), and the app's setting points RequestUtil at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        // Runs once per test class. The address that start() returns reaches the app through this
        // system property.
        super(testClass);
        StubBackend.quiet = true;
        System.setProperty(CustomApplication.BACKEND_SETTING, StubBackend.start());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The backend package is loaded outside Robolectric's sandbox, so the tests and the app
        // share one StubBackend state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }
}
