/*
 * Small generic helpers for null fallbacks, null-guarded callbacks and list filtering. The
 * callback and filter take PageMetrics throwing lambdas and run them unchecked, so a checked
 * failure surfaces as a RuntimeException.
 */
package com.beltavia.jtax.forms.builder;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Values {

    private static final Logger log = LoggerFactory.getLogger(Values.class);

    public static <TYPE> TYPE firstNonNull(TYPE v1, TYPE v2) {
        return v1 != null ? v1 : v2;
    }


    public static <T> void ifNotNull(T a, PageMetrics.ThrowingConsumer<T> consumer) {
        if (a != null) {
            consumer.acceptUnchecked(a);
        }
    }

    public static <T> List<T> filter(List<T> l, PageMetrics.ThrowingFunction<T, Boolean> predicate) {
        // Builds and returns a new list; l itself is left unmodified.
        return l.stream().filter(t -> predicate.applyUnchecked(t)).collect(Collectors.toList());
    }

    public static <ITEM> ITEM addAndReturn(List<ITEM> list, ITEM item) {
        list.add(item);
        return item;
    }


}
