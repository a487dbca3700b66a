package com.lannorel.cybercityhero;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs the step script named by -Dscript under Robolectric (see README). */
public final class RunGame {
    public static void main(String[] args) {
        // surefire's argLine does not apply here
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(GameSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running: exit, or the JVM never ends.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
