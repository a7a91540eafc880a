package com.lanvovia.snyper.common;

import java.text.DecimalFormat;

/**
 * Constants shared by the snyper jobs.
 */
public interface SnyperConstants {

	/**
	 * Two-digit format for month and day in dated paths, e.g. 3 gives "03".
	 */
	DecimalFormat DECIMALFORMAT = new DecimalFormat("00");
}
