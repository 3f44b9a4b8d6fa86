package app.dispatch;

import android.util.Log;

import androidx.camera.core.impl.SurfaceConfig.ConfigSize;
import androidx.camera.core.impl.SurfaceConfig.ConfigType;
import androidx.camera.core.impl.SurfaceConfigCombination;
import androidx.camera.core.impl.SurfaceConfigEntry;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 字符串拼接及若干小型静态助手方法。
 */
public abstract class StringBuildHelpers
{
	/**
	 * 向 builder 依次添加两个 SurfaceConfig。
	 */
	public static void addSurfaceConfigPair(
			ConfigType type1,
			ConfigSize size1,
			SurfaceConfigCombination builder,
			ConfigType type2,
			ConfigSize size2)
	{
		// Order is kept: the type1/size1 config is added before the type2/size2 config.
		builder.addSurfaceConfig(SurfaceConfigEntry.create(type1, size1));
		builder.addSurfaceConfig(SurfaceConfigEntry.create(type2, size2));
	}

	/**
	 * 对象非 null 时抛出 ClassCastException。
	 */
	public static void throwIfNonNull(Object obj)
	{
		// A null argument returns silently. Any other value throws.
		if(obj != null)
			throw new ClassCastException();
	}

	/**
	 * 字符串拼接：String + String
	 */
	public static String concatTwo(String s1, String s2)
	{
		// new StringBuilder(null) throws NullPointerException for a null s1, while a null s2 is
		// appended as "null".
		return new StringBuilder(s1).append(s2).toString();
	}

	/**
	 * 字符串拼接：String + String + String
	 */
	public static String concatThree(String s1, String s2, String s3)
	{
		// With +, a null in any position becomes "null" and nothing throws.
		return s1 + s2 + s3;
	}

	/**
	 * 整数计算：x + y - z - w
	 */
	public static int netValue(int x, int y, int z, int w)
	{
		// int arithmetic wraps silently. For example, netValue(Integer.MAX_VALUE, 1, 0, 0) returns
		// Integer.MIN_VALUE.
		return x + y - z - w;
	}

	/**
	 * 向 builder 添加一个 SurfaceConfig，把另一个 builder 加入列表，并返回新的 builder。
	 */
	public static SurfaceConfigCombination addSurfaceConfigToList(ConfigType type, ConfigSize size, SurfaceConfigCombination builder, ArrayList list, SurfaceConfigCombination finished)
	{
		// finished goes into the list, while builder only receives the config. The returned
		// builder is new and empty.
		builder.addSurfaceConfig(SurfaceConfigEntry.create(type, size));
		list.add(finished);
		return new SurfaceConfigCombination();
	}

	/**
	 * 把 builder 加入列表并返回新的 builder。
	 */
	public static SurfaceConfigCombination addToList(ArrayList list, SurfaceConfigCombination finished)
	{
		list.add(finished);
		return new SurfaceConfigCombination();
	}

	/**
	 * 取出迭代器的下一个元素（非 null 检查），返回一个 ClassCastException 供调用方抛出。
	 */
	public static ClassCastException nextClassCastException(Iterator iterator)
	{
		// next() throws NoSuchElementException on an exhausted iterator, and a null element throws
		// NullPointerException. The ClassCastException is returned, not thrown.
		iterator.next().getClass();
		return new ClassCastException();
	}

	/**
	 * 从列表末尾倒数第 index 个位置取元素。
	 */
	public static Object getFromEnd(int index, ArrayList list)
	{
		// Index 1 gives the last element. For example, with size 5, index 2 gives the element at
		// position 3. Index 0, a negative index, or an index above size throws
		// IndexOutOfBoundsException.
		return list.get(list.size() - index);
	}

	// ============ StringBuilder 链式拼接折叠方法 ============

	/** 对应 String + int 模式 */
	public static String concatIntString(int iVal, String sVal)
	{
		// The number follows the string, so concatIntString(7, "n=") gives "n=7". A null sVal
		// throws NullPointerException.
		return new StringBuilder(sVal).append(iVal).toString();
	}

	/** 对应 String + int + String 模式 */
	public static String concatIntTwoStrings(int iVal, String s1, String s2)
	{
		return new StringBuilder(s1).append(iVal).append(s2).toString();
	}

	/** 对应 String + Object 模式 */
	public static String concatObjectString(Object oVal, String sVal)
	{
		return new StringBuilder(sVal).append(oVal).toString();
	}

	/** 对应 String + String 模式 */
	public static String concatPair(String s1, String s2)
	{
		return s1 + s2;
	}

	/** 对应 String + String + String 模式 */
	public static String concatTriple(String s1, String s2, String s3)
	{
		return new StringBuilder(s1).append(s2).append(s3).toString();
	}

	/** 对应 String + String + String + String 模式 */
	public static String concatQuad(String s1, String s2, String s3, String s4)
	{
		return new StringBuilder(s1).append(s2).append(s3).append(s4).toString();
	}

	/** 对应 String + String + String + String + String 模式 */
	public static String concatQuint(String s1, String s2, String s3, String s4, String s5)
	{
		return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString();
	}

	/** 对应 float + String 模式 */
	public static String appendFloatString(StringBuilder sb, float fVal, String sVal)
	{
		// These helpers mutate sb in place, and the returned string includes whatever sb already
		// held.
		sb.append(fVal);
		sb.append(sVal);
		return sb.toString();
	}

	/** 对应 int + char 模式 */
	public static String appendIntChar(StringBuilder sb, int iVal, char cVal)
	{
		sb.append(iVal);
		sb.append(cVal);
		return sb.toString();
	}

	/** 对应 int + String 模式 */
	public static String appendIntString(StringBuilder sb, int iVal, String sVal)
	{
		sb.append(iVal);
		sb.append(sVal);
		return sb.toString();
	}

	/** 对应 long + String 模式 */
	public static String appendLongString(StringBuilder sb, long lVal, String sVal)
	{
		sb.append(lVal);
		sb.append(sVal);
		return sb.toString();
	}

	/** 对应 Object + String 模式 */
	public static String appendObjectString(StringBuilder sb, Object oVal, String sVal)
	{
		sb.append(oVal);
		sb.append(sVal);
		return sb.toString();
	}

	/** 对应 String + char 模式 */
	public static String appendStringChar(StringBuilder sb, String sVal, char cVal)
	{
		sb.append(sVal);
		sb.append(cVal);
		return sb.toString();
	}

	/** 对应 String + String 模式（两次 append） */
	public static String appendTwoStrings(StringBuilder sb, String s1, String s2)
	{
		sb.append(s1);
		sb.append(s2);
		return sb.toString();
	}

	/** 对应 String + String + String 模式（三次 append） */
	public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3)
	{
		sb.append(s1);
		sb.append(s2);
		sb.append(s3);
		return sb.toString();
	}

	/** 对应 String + int + String 模式，返回 StringBuilder 供进一步链式调用 */
	public static StringBuilder buildIntStrings(int value, String prefix, String suffix)
	{
		// No toString() is called, so the caller may keep appending to the returned builder.
		return new StringBuilder(prefix).append(value).append(suffix);
	}

	/** 对应 String + int + String + int + String 模式，返回 StringBuilder 供进一步链式调用 */
	public static StringBuilder buildMixedMessage(String s1, int n1, String s2, int n2, String s3)
	{
		return new StringBuilder(s1).append(n1).append(s2).append(n2).append(s3);
	}

	/** 对应 String + long + String 模式，返回 StringBuilder 供进一步链式调用 */
	public static StringBuilder buildLongStrings(String prefix, long value, String suffix)
	{
		return new StringBuilder(prefix).append(value).append(suffix);
	}

	/** 对应 String + String + String 模式，返回 StringBuilder 供进一步链式调用 */
	public static StringBuilder buildThreeStrings(String s1, String s2, String s3)
	{
		return new StringBuilder(s1).append(s2).append(s3);
	}

	/** 对应 五个字符串拼接，返回 StringBuilder 供进一步 toString 或 append */
	public static StringBuilder buildFiveStrings(String s1, String s2, String s3, String s4, String s5)
	{
		return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
	}

	/** 以 tag 输出 prefix + value 的调试日志 */
	public static void logIntMessage(int value, String prefix, String tag)
	{
		// A null prefix throws NullPointerException before anything is logged.
		Log.d(tag, new StringBuilder(prefix).append(value).toString());
	}

	/** Appends first and second to builder and returns the whole text. */
	public static String build(StringBuilder builder, String first, String second) {
		return builder.append(first).append(second).toString();
	}
}
