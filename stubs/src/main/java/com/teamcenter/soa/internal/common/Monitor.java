// Small replacement of the imported client framework's Monitor: what this project calls of it.
package com.teamcenter.soa.internal.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Times named operations and logs how long each took.
 */
public class Monitor {
    private static final Logger LOGGER = Logger.getLogger(Monitor.class.getName());
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void markStart(String name) {
        STARTS.put(name, System.nanoTime());
    }

    public static void markEnd(String name) {
        Long start = STARTS.remove(name);
        if (start != null) {
            LOGGER.fine(name + ": " + (System.nanoTime() - start) / 1_000_000 + " ms");
        }
    }
}
