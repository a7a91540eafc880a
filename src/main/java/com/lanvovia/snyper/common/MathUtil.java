package com.lanvovia.snyper.common;

/**
 * Number helpers shared by the policy beans.
 */
public class MathUtil {

    /**
     * Rounds value half up to the given number of decimals, e.g. 66.666 with 2 gives 66.67.
     */
    public static double reduceDecimals(double value, int decimals) {
        double factor = Math.pow(10, decimals);
        // Math.round rounds halves towards positive infinity, so -2.5 with 0 decimals gives -2.0.
        return Math.round(value * factor) / factor;
    }
}
