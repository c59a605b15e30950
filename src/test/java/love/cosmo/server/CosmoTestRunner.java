package love.cosmo.server;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs app tests under Robolectric against one backend stand-in per JVM, started on a loopback
 * port before any sandbox loads the app, with the system property cosmo.server pointing the app
 * at it. The love.cosmo.server package is left to the JVM's own class loader, so tests in every
 * sandbox see the same server and store.
 */
public class CosmoTestRunner extends RobolectricTestRunner {

    private static BackendServer server;

    public CosmoTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cosmo.server", server.address());
        }
        return server;
    }

    public static Store store() {
        return server().store();
    }

    /**
     * A callback that a previous test's thread posted after its reset would run while the next
     * test's application is being set up: the loopers start empty.
     */
    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrapped) throws Throwable {
        Class.forName("org.robolectric.shadows.ShadowPausedLooper", true, bootstrapped.getDeclaringClass().getClassLoader()).getMethod("resetLoopers").invoke(null);
        super.beforeTest(sandbox, method, bootstrapped);
    }

    /** Before Robolectric resets the main looper: {@code Ui.settle()}, then {@code Ui.closeScreens()}, in the test's sandbox. */
    @Override
    protected void afterTest(FrameworkMethod method, java.lang.reflect.Method bootstrapped) {
        try {
            Class<?> ui = Class.forName("love.cosmo.android.Ui", true, bootstrapped.getDeclaringClass().getClassLoader());
            ui.getMethod("settle").invoke(null);
            ui.getMethod("closeScreens").invoke(null);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw org.robolectric.util.Util.sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrapped);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("love.cosmo.server")
                .build();
    }
}
