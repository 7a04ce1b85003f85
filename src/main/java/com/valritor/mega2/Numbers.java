package com.valritor.mega2;

/**
 * Minimum, maximum, absolute value and a true clamp (out-of-range values stop at the nearer end),
 * for ints and floats.
 */
class Numbers {
	public static int min(int a, int b) {
		return a < b ? a : b;
	}

	public static float min(float a, float b) {
		// If either argument is NaN the comparison is false, so b is returned.
		return a < b ? a : b;
	}

	public static int max(int a, int b) {
		return a > b ? a : b;
	}

	public static float max(float a, float b) {
		return a > b ? a : b;
	}

	public static int abs(int value) {
		// abs(Integer.MIN_VALUE) stays negative, because its negation overflows int.
		return value < 0 ? -value : value;
	}

	public static float abs(float value) {
		return value < 0 ? -value : value;
	}

	public static int clamp(int value, int min, int max) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		return value;
	}

	public static float clamp(float value, float min, float max) {
		if (value < min) {
			return min;
		}
		if (value > max) {
			return max;
		}
		return value;
	}
}
