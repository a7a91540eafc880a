package com.lanvovia.application.common.math;

import com.lanvovia.snyper.common.MathUtil;

/**
 * Number helpers of the application side; the rounding is the one of the snyper side.
 */
public class DoubleUtil {

	/**
	 * Rounds value half up to the given number of decimals, as MathUtil.reduceDecimals does.
	 */
	public static double reduceDecimals(double value, int decimals) {
		// Delegates so that both sides round alike.
		return MathUtil.reduceDecimals(value, decimals);
	}
}
