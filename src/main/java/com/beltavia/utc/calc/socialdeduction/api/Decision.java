/*
 * Lists the outcomes a decision-path calculation for a child can return: Path_NOT_FOUND when no
 * path matches, otherwise one numbered path.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public enum Decision {
    /**
     * No path found for the given combination of parameters.
     */
    Path_NOT_FOUND,

    /**
     * Because Path_NOT_FOUND is declared first, the ordinal of each Path_n equals n.
     */
    Path_1,
    Path_2,
    Path_3,
    Path_4,
    Path_5,
    Path_6,
    Path_7,
    Path_8,
    Path_9,
    Path_10,
    Path_11,
    Path_12,
    Path_13,
    Path_14,
    Path_15,
    Path_16,
    Path_17,
    Path_18,
    Path_19,
    Path_20,
    Path_21,
    Path_22,
    Path_23,
    Path_24,
    Path_25,
    Path_26,
    Path_27,
    Path_28,
    Path_29,
    Path_30,
    Path_31,
    Path_32,
    Path_33,
    Path_34,
    Path_35,
    Path_36,
    Path_37,
    Path_38,
    Path_39,
    Path_40,
    Path_41,
    Path_42,
    Path_43,
    Path_44
}
