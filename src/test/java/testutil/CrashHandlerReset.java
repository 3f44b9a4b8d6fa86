package testutil;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The start-up step installs the app's crash handler, which ends the process on any uncaught
 * exception. After each test the JVM's own handler is back, so a later test's background failure
 * cannot end the whole run.
 */
public class CrashHandlerReset extends RunListener {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }
}
