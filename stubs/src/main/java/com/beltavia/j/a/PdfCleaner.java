/*
 * Stand-in for the type of the outside PDF cleaner that PdfEngineLoader.createCleaner returns
 * (com.beltavia.j.a.PdfCleaner). No caller uses a member, and no implementation is supplied:
 * createCleaner logs that the class is absent and returns null, as it does without the library.
 */
package com.beltavia.j.a;

public interface PdfCleaner {
}
