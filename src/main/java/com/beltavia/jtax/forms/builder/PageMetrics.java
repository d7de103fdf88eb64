/*
 * Declares functional interfaces whose single abstract method may throw any checked Exception,
 * each paired with a default method that calls it without declaring a checked exception. The
 * default methods rethrow a RuntimeException as the same object and wrap any other Exception in a
 * new RuntimeException with the original as its cause. This lets callers such as Values pass
 * throwing lambdas into stream or plain code. runQuietly is a static shortcut that runs a
 * ThrowingRunnable through runUnchecked.
 */
package com.beltavia.jtax.forms.builder;

/**
 * Functional interfaces that may throw checked exceptions, with wrappers
 * rethrowing them as unchecked exceptions.
 *
 */
public class PageMetrics {

    /**
     * Nothing is suppressed here: any failure from run still propagates, and a checked one arrives
     * wrapped in a RuntimeException.
     */
    public static void runQuietly(ThrowingRunnable runnable) {
        runnable.runUnchecked();
    }


    @FunctionalInterface
    public static interface ThrowingSupplier<RETURN> {

        RETURN get() throws Exception;

        default RETURN getUnchecked() {
            // Only Exception is caught, so an Error thrown by get passes through unchanged.
            try {
                return get();
            }
            catch (Exception e) {
                // Casting rather than always wrapping keeps a thrown IllegalStateException, for
                // example, as the same object, so callers catching specific unchecked types still
                // see it. An IOException instead becomes a RuntimeException whose getCause is that
                // IOException.
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }


    }

    @FunctionalInterface
    public static interface ThrowingFunction<ARG1, RETURN> {

        /**
         * Implementations supply apply. Callers use applyUnchecked, which Values.filter and
         * Checks.apply rely on.
         */
        RETURN apply(ARG1 t) throws Exception;

        /**
         * Values.filter calls this once per stream element, so a checked failure from apply ends
         * the whole stream operation at the first failing element.
         */
        default RETURN applyUnchecked(ARG1 t) {
            try {
                return apply(t);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }

    @FunctionalInterface
    public static interface ThrowingBiFunction<ARG1, ARG2, RETURN> {

        RETURN apply(ARG1 t1, ARG2 t2) throws Exception;

        default RETURN applyUnchecked(ARG1 t1, ARG2 t2) {
            try {
                return apply(t1, t2);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }

    @FunctionalInterface
    public static interface ThrowingTriFunction<ARG1, ARG2, ARG3, RETURN> {

        RETURN apply(ARG1 t1, ARG2 t2, ARG3 t3) throws Exception;

        default RETURN applyUnchecked(ARG1 t1, ARG2 t2, ARG3 t3) {
            try {
                return apply(t1, t2, t3);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }

    @FunctionalInterface
    public static interface ThrowingRunnable {

        /**
         * Lambdas given as ThrowingRunnable implement run. runUnchecked, runQuietly and the
         * Checks helpers call it.
         */
        void run() throws Exception;

        /**
         * run is invoked exactly once per call; nothing is retried or logged.
         */
        default void runUnchecked() {
            try {
                run();
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }


    @FunctionalInterface
    public static interface ThrowingConsumer<ARG1> {

        void accept(ARG1 t) throws Exception;

        default void acceptUnchecked(ARG1 t) {
            try {
                accept(t);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }

    @FunctionalInterface
    public static interface ThrowingBiConsumer<ARG1, ARG2> {

        void accept(ARG1 t1, ARG2 t2) throws Exception;

        default void acceptUnchecked(ARG1 t1, ARG2 t2) {
            try {
                accept(t1, t2);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }

    @FunctionalInterface
    public static interface ThrowingTriConsumer<ARG1, ARG2, ARG3> {

        void accept(ARG1 t1, ARG2 t2, ARG3 t3) throws Exception;

        default void acceptUnchecked(ARG1 t1, ARG2 t2, ARG3 t3) {
            try {
                accept(t1, t2, t3);
            }
            catch (Exception e) {
                throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
            }
        }

    }


}
