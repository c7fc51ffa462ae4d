/*
 * Every public method here funnels into toList, so all of them share its ordering and duplicate
 * rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 历史驾校编号等数组的去重：重复的编号只保留第一个，顺序不变。
 */
public class ArrayUtils {

	public static List<String> toList(String[] items) {
		// LinkedHashSet keeps the first occurrence in insertion order, so {b, a, b} becomes [b,
		// a]. A null array throws NullPointerException, and a null element is kept once.
		return new ArrayList<String>(new LinkedHashSet<String>(Arrays.asList(items)));
	}

	public static String[] toArray(List<String> items) {
		return items.toArray(new String[0]);
	}

	public static String[] distinct(String[] items) {
		return toArray(toList(items));
	}

	public static String[] normalize(String[] items) {
		return distinct(items);
	}

	public static List<String> asList(String[] items) {
		return toList(items);
	}
}
