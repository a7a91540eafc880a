package com.lanvovia.application.matcher.process.util;

import java.util.Collection;

/**
 * Compares two records by their letters and digits only, case-insensitively: "John.Smith" and
 * "johnsmith" match 100%.
 */
public class AlphanumericComparator {

	/**
	 * Similarity of the two values in percent (100 = same letters and digits), from their edit
	 * distance. Words of ignoreWords (may be null) are removed from both values first.
	 */
	public double compareRecords(String source, String destination, Collection<String> ignoreWords) {
		String a = normalize(source, ignoreWords);
		String b = normalize(destination, ignoreWords);
		int longest = Math.max(a.length(), b.length());
		// Two values that are both empty after normalizing score 0, not 100.
		if (longest == 0) {
			return 0;
		}
		// For example, "kitten" and "sitting" have distance 3 and longest 7, giving 100 * 4 / 7 ≈
		// 57.1.
		return 100.0 * (longest - distance(a, b)) / longest;
	}

	private static String normalize(String value, Collection<String> ignoreWords) {
		String text = value == null ? "" : value.toLowerCase();
		if (ignoreWords != null) {
			for (String word : ignoreWords) {
				// Ignore words are removed as substrings, even inside longer words, before
				// punctuation is stripped.
				text = text.replace(word.toLowerCase(), "");
			}
		}
		return text.replaceAll("[^a-z0-9]", "");
	}

	/** Levenshtein distance. */
	private static int distance(String a, String b) {
		int[] previous = new int[b.length() + 1];
		int[] current = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
			}
			// Only two rows are kept; after the swap, previous holds row i.
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		// After the last swap the final row is in previous. With an empty a, this is b.length().
		return previous[b.length()];
	}
}
