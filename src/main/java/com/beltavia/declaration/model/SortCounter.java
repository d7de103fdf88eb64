package com.beltavia.declaration.model;

/**
 * Mutable long counter. next() adds the step and returns the new value, e.g. current 300 with step
 * 1 gives 301. There is no overflow check.
 */
public class SortCounter {

    private long step;
    private long current;

    public SortCounter() {
        this(0L, 1L);
    }

    public SortCounter(long initial) {
        this(initial, 1L);
    }

    public SortCounter(long initial, long step) {
        this.current = initial;
        this.step = step;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long next() {
        current += step;
        return current;
    }

    /**
     * Moves the counter forward to base, as TaxFormExporter.assignSortId does: sort ids must rise,
     * so a base at or below the current value throws and leaves the counter unchanged.
     */
    public void advance(long base) throws Exception {
        if (current >= base) {
            throw new Exception("Requested Sort ID " + base + " cannot be assigned. Current SortID value is already "
                    + current);
        }
        current = base;
    }
}
