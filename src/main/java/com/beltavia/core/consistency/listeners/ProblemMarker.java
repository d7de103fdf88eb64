package com.beltavia.core.consistency.listeners;

/**
 * Consistency problem marker interface.
 */
@Deprecated
public interface ProblemMarker {

}
