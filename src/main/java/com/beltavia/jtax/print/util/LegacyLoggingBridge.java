/*
 * When the JVM runs with system property ide=true, routes java.util.logging output into SLF4J,
 * sets the JUL root level to INFO and logs uncaught exceptions; otherwise installBridge does
 * nothing.
 */
package com.beltavia.jtax.print.util;

import java.lang.reflect.Method;
import java.util.logging.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bridge to make JUL logging work seamlessly with slf4j
 * 
 */
public class LegacyLoggingBridge {
    private static final Logger logger = LoggerFactory.getLogger(LegacyLoggingBridge.class);

    public static void installBridge() {
        if (isIdeRun()) {
            try {
                // Looked up by reflection so that this class loads even without the SLF4J bridge
                // library; a missing class or method is only logged.
                Class<?> handlerClass = Class.forName("org.slf4j.bridge.SLF4JBridgeHandler");
                // Root handlers are removed before install so that JUL records are not also
                // printed by the default console handler.
                Method removeHandlersForRootLogger = handlerClass.getMethod("removeHandlersForRootLogger");
                removeHandlersForRootLogger.invoke(null);
                Method install = handlerClass.getMethod("install");
                install.invoke(null);
                logger.debug("Legacy Logging bridge is installed successfully");
            } catch (ClassNotFoundException e) {
                logger.error("Logger bridge is not found, legacy logging cannot be redirected", e);
            } catch (NoSuchMethodException e) {
                logger.error("Method install not found in the SLF4JBridgeHandler", e);
            } catch (Throwable e) {
                logger.error("Legacy logging cannot be redirected", e);
            }
            // Runs even when installing the bridge failed.
            java.util.logging.Logger.getLogger("").setLevel(Level.INFO);
            // An existing default handler is kept; one is added only when none is set.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> logger.warn("uncaught exception", e));
            }
        }
    }
    
    private static boolean isIdeRun() {
        return Boolean.getBoolean("ide");
    }
}
