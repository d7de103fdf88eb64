/*
 * First-in, first-out queue of deferred updates backed by an ArrayList: offer appends at the tail,
 * while poll, peek, remove and element work on index 0. poll and peek return null on an empty
 * queue; remove and element throw NoSuchElementException.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDeferredUpdate;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeferredTaskQueue extends ArrayList<IDeferredUpdate> implements Queue<IDeferredUpdate>{

    private static final Logger LOGGER = LoggerFactory.getLogger(DeferredTaskQueue.class);
    
    /**
     * Rejects a task already queued, compared by equals, so each pending update is held once; the
     * inherited add does no such check.
     */
    @Override
    public boolean offer(IDeferredUpdate task) {
        if (!contains(task)) {
            return add(task);
        } else {
            return false;
        }
    }

    @Override
    public IDeferredUpdate poll() {
        if (size()>0) {
            return remove(0);
        } else {
            return null;
        }
    }

    @Override
    public IDeferredUpdate peek() {
        if (size()>0) {
            return get(0);
        } else {
            return null;
        }
    }

    @Override
    public IDeferredUpdate remove() {
        if (size()>0) {
            return remove(0);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public IDeferredUpdate element() {
        if (size()>0) {
            return get(0);
        } else {
            throw new NoSuchElementException();
        }
    }
}
