package com.beltavia.core.domain;

/** Context to be used for merge operations. */
public interface IModelReaderContext {

    /**
     * Holds the constraints as a mergeable object, which can be read and replaced during a merge.
     */
    IMergeable getConstraints();

    void setConstraints(final IMergeable constraints);
}
