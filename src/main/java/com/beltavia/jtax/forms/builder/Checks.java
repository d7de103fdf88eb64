/*
 * Static helpers run the PageMetrics throwing lambdas in three ways: rethrow as unchecked (run,
 * accept, apply, get and the OrThrow methods), or catch and log a warning (the Logged methods), or
 * check an argument and return it so the call can sit inline. The rethrowing paths pass a
 * RuntimeException through unchanged and wrap a checked exception in RuntimeException with the
 * original as cause. Each validator throws IllegalArgumentException whose message joins the
 * variable names with Diagnostics.currentLocation(). The only shared state is the logger.
 */
package com.beltavia.jtax.forms.builder;

import com.beltavia.jtax.forms.builder.PageMetrics.ThrowingConsumer;
import com.beltavia.jtax.forms.builder.PageMetrics.ThrowingFunction;
import com.beltavia.jtax.forms.builder.PageMetrics.ThrowingRunnable;
import com.beltavia.jtax.forms.builder.PageMetrics.ThrowingSupplier;
import com.beltavia.jtax.diagnostics.Diagnostics;
import com.beltavia.jtax.util2.TextUtils;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Checks {

    /**
     * Shared by the logging helpers, so their warnings appear under the Checks logger rather than
     * under the caller's class.
     */
    private static final Logger log = LoggerFactory.getLogger(Checks.class);

    // run, accept, apply
    public static void run(ThrowingRunnable runnable) {
        // Delegates to runUnchecked, so an IOException arrives as a RuntimeException with that
        // IOException as cause.
        runnable.runUnchecked();
    }

    /**
     * When condition is false the runnable is never called, so none of its side effects or
     * exceptions happen.
     */
    public static void runIf(boolean condition, ThrowingRunnable runnable) {
        if (condition) {
            runnable.runUnchecked();
        }
    }

    public static <T> void accept(T a, ThrowingConsumer<T> consumer) {
        consumer.acceptUnchecked(a);
    }

    /**
     * Returns the same reference it was given, so an object can be set up by the consumer and used
     * in one expression.
     */
    public static <T> T acceptAndReturn(T a, ThrowingConsumer<T> consumer) {
        consumer.acceptUnchecked(a);
        return a;
    }

    public static <T,R> R apply(T a, ThrowingFunction<T, R> function) {
        return function.applyUnchecked(a);
    }

    public static <R> R get(ThrowingSupplier<R> function) {
        return function.getUnchecked();
    }

    /**
     * Catches any Exception and logs it with its stack trace; the caller never sees it. Errors
     * still propagate.
     */
    public static void runLogged(ThrowingRunnable runnable) {
        try {
            runnable.run();
        }
        catch (Exception e) {
            // The location prefix is computed inside the catch, after the failure, and the
            // exception goes to log.warn as the throwable so the stack trace is kept.
            log.warn(Diagnostics.currentLocation() + " failed", e);
        }
    }

    public static <T> void acceptLogged(T a, ThrowingConsumer<T> consumer) {
        try {
            // A null argument skips the consumer without logging anything.
            if (a != null) {
                // Calls accept rather than acceptUnchecked, so a checked exception is caught and
                // logged here instead of being wrapped.
                consumer.accept(a);
            }
        }
        catch (Exception e) {
            log.warn(Diagnostics.currentLocation() + " failed", e);
        }
    }

    public static void runLoggedMessage(ThrowingRunnable runnable) {
        try {
            runnable.run();
        }
        catch (Exception e) {
            // Only the exception's toString is logged, without a stack trace.
            log.warn(Diagnostics.currentLocation() + " failed: " + e);
        }
    }

    /**
     * Same wrapping as ThrowingSupplier.getUnchecked, done here directly.
     */
    public static <RETURN> RETURN getOrThrow(ThrowingSupplier<RETURN> supplier) {
        try {
            return supplier.get();
        }
        catch (Exception e) {
            // For example, an IllegalStateException is rethrown as it is, while an IOException is
            // wrapped in a new RuntimeException.
            throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
        }
    }

    public static void runOrThrow(ThrowingRunnable runnable) {
        try {
            runnable.run();
        }
        catch (Exception e) {
            throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
        }
    }

    /**
     * Returns object unchanged when the requirement holds, so it can be used inline, as in a field
     * assignment.
     */
    public static <T> T requireTrue(T object, ThrowingFunction<T, Boolean> requirement, String description) {
        // A null result from requirement throws NullPointerException on unboxing. The message
        // appends the object's string form.
        if (!requirement.applyUnchecked(object)) {
            throw new IllegalArgumentException(description + ": " + object);
        }
        return object;
    }

    // Non null
    public static <T> T requireNonNull(T argument, String... variableNames) {
        // Throws IllegalArgumentException, not NullPointerException. variableNames print as an
        // array, such as "[id]".
        if (argument == null) {
            throw new IllegalArgumentException("uninitialized (null) Object argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }
        return argument;
    }

    /**
     * The test is whatever TextUtils.isBlank decides, and on success the same string is returned,
     * not trimmed.
     */
    public static String requireNonEmpty(String argument, String... variableNames) {
        if (TextUtils.isBlank(argument)) {
            throw new IllegalArgumentException("uninitialized (null or empty) String argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }
        return argument;
    }

    public static Long requireValidLong(Long argument, String... variableNames) {
        // -1 is treated as an unset marker. Every other value passes, including other negatives.
        if (argument == null || argument == -1L) {
            throw new IllegalArgumentException("uninitialized (null or -1L) long argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }

        return argument;
    }

    public static Integer requireValidInt(Integer argument, String... variableNames) {
        // The null test must come first, because comparing a null Integer with -1 unboxes it and
        // would throw NullPointerException. For example, 0 and -2 pass, while null and -1 throw.
        if (argument == null || argument == -1) {
            throw new IllegalArgumentException("uninitialized (null or -1) int argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }

        return argument;
    }

    public static Double requireValidDouble(Double argument, String... variableNames) {
        // Same -1 rule. NaN is accepted.
        if (argument == null || argument == -1.0d) {
            throw new IllegalArgumentException("uninitialized (null or -1.0d) double argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }

        return argument;
    }

    public static Float requireValidFloat(Float argument, String... variableNames) {
        // As with the double version, NaN never equals -1.0f, so it passes.
        if (argument == null || argument == -1.0f) {
            throw new IllegalArgumentException("uninitialized (null or -1.0f) float argument: " + Arrays.toString(variableNames) + "  (at " + Diagnostics.currentLocation() + ")");
        }

        return argument;
    }

}
