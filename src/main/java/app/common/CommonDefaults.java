/*
 * Holds shared constant defaults, here a single default index value.
 */
package app.common;

public final class CommonDefaults
{
	/**
	 * 默认索引值
	 */
	public static final int defaultIndex = 0;
}
