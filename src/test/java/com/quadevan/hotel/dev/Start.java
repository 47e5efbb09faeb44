package com.quadevan.hotel.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start: Robolectric boots only through its JUnit runner, so this main hands one session class to JUnit.
 * Arguments: [activity class] [png path] [extras "key=value;key2=value2"].
 */
public class Start {

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("start.activity", args[0]);
        if (args.length > 1 && !args[1].isEmpty()) System.setProperty("start.png", args[1]);
        if (args.length > 2 && !args[2].isEmpty()) System.setProperty("start.extras", args[2]);
        // the native graphics runtime that draws a PNG exists for x86_64 Linux only
        boolean png = System.getProperty("os.arch", "").contains("64") && !System.getProperty("os.arch").contains("aarch64");
        Result result = new JUnitCore().run(Request.method(png ? StartPngSession.class : StartSession.class, "start"));
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "start: ok" : "start: failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
