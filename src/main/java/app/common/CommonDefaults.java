package app.common;

import java.util.ArrayList;

/**
 * Holds shared constants; the class cannot be subclassed.
 */
public final class CommonDefaults
{
	/**
	 * 默认索引值
	 */
	public static final int defaultIndex = 0;

	static
	{
		// 创建的列表未被保留
		new ArrayList<>();
	}
}
