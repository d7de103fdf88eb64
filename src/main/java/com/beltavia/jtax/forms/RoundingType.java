/*
 * Names the rounding modes, each with a fixed integer id, and maps an id or a mode to a count of
 * decimal places and to the step a value is rounded to. Ids are matched by a linear search over
 * values(), and an id that no mode carries is logged with a stack trace and yields null.
 */
package com.beltavia.jtax.forms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum RoundingType {
   NOT_ROUND(0),
   ROUND_TO_0(1),
   ROUND_TO_0_5(2),
   ROUND_TO_0_1(3),
   ROUND_INTEGER(4),
   ROUND_TO_1(5),
   ROUND_TO_0_0_1(6),
   ROUND_TO_0_0_0_1(7),
   ROUND_FLOOR(8),
   ROUND_TO_0_0_0_0_1(9);

    private static final Logger LOGGER = LoggerFactory.getLogger(RoundingType.class);

    private final int id;

    RoundingType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public static RoundingType fromId(final int id) {
        for (final RoundingType val : RoundingType.values()) {
            if (val.getId() == id) return val;
        }
        LOGGER.warn("Unexpected.", new Exception("Unknown RoundingType type: '" + id +  "'."));
        return null;
    }

    public static boolean isFloorOrInteger(final int value){
        return( value != ROUND_INTEGER.getId() && value != ROUND_TO_0.getId() && value != ROUND_FLOOR.getId());
    }

    public static int roundIdToDecimals(final int roundId) {
        return getDecimalPlaces(RoundingType.fromId(roundId));
    }

    /**
     * Modes without a case here, namely NOT_ROUND, ROUND_TO_0, ROUND_INTEGER and ROUND_FLOOR, give
     * 0 decimals; ROUND_TO_0_5 counts as 2 because its step 0.05 needs two places.
     */
    public static int getDecimalPlaces(final RoundingType type) {
        int decimals = 0;

        switch (type) {
            case ROUND_TO_1:
                decimals = 1;
                break;
            case ROUND_TO_0_1:
            case ROUND_TO_0_5:
                decimals = 2;
                break;
            case ROUND_TO_0_0_1:
                decimals = 3;
                break;
            case ROUND_TO_0_0_0_1:
                decimals = 4;
                break;
            case ROUND_TO_0_0_0_0_1:
                decimals = 5;
                break;
            default:
                break;
        }
        return decimals;
    }

    /**
     * The byte is taken as a mode id, so roundTo 2 resolves to ROUND_TO_0_5 and gives a step of
     * 0.05.
     */
    public static double stepForByte(byte roundTo){
        return(getStep(RoundingType.fromId(roundTo)));
    }

    /**
     * The step is the unit a mode rounds to; ROUND_TO_1 gives 0.1, matching its one decimal place,
     * the three whole-number modes give 1, and NOT_ROUND falls to the default 0.
     */
    public static double getStep(RoundingType roundTo){
        double roundingStep;
        switch(roundTo){
            case ROUND_TO_1:
                roundingStep = 0.1;
                break;
            case ROUND_TO_0_1:
                roundingStep = 0.01;
                break;
            case ROUND_TO_0_5:
                roundingStep = 0.05;
                break;
            case ROUND_TO_0_0_1:
                roundingStep = 0.001;
                break;
            case ROUND_TO_0_0_0_1:
                roundingStep = 0.0001;
                break;
            case ROUND_TO_0_0_0_0_1:
                roundingStep = 0.00001;
                break;
            case ROUND_TO_0:
            case ROUND_FLOOR:
            case ROUND_INTEGER:
                roundingStep = 1;
                break;
            default:
                roundingStep = 0;
        }
        return(roundingStep);
    }
}
