package com.lanvovia.application.profiler.commons;

/**
 * The time utility function of the profiler: how much of a weight a profile earns for the days of
 * data behind it.
 */
public class FtUF {

	/**
	 * 1 - e^(-agingFactor * days): 0 with no history, growing towards 1 as the days add up. With the
	 * policy aging factor 0.09, 10 days give about 0.59 and 365 days about 1.
	 */
	public static double generateScore(Long days, Double agingFactor) {
		// A null argument throws on unboxing. Negative days give a negative score.
		return 1 - Math.exp(-agingFactor * days);
	}
}
