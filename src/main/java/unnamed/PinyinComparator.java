package unnamed;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 按名称的拼音排序。Items are strings or records with a getName() (coaches, departments);
 * a missing name sorts first.
 */
public class PinyinComparator implements Comparator<Object> {

	/** Pinyin of each name seen, so a sort converts every name once. */
	private final Map<String, String> pinyinCache = new HashMap<String, String>();

	public void init() {
		pinyinCache.clear();
	}

	public void prepare() {
		init();
	}

	@Override
	public int compare(Object o1, Object o2) {
		return pinyinOf(nameOf(o1)).compareTo(pinyinOf(nameOf(o2)));
	}

	private String pinyinOf(String name) {
		String pinyin = pinyinCache.get(name);
		if (pinyin == null) {
			pinyin = PinyinUtils.getPinyin(name);
			pinyinCache.put(name, pinyin);
		}
		return pinyin;
	}

	private static String nameOf(Object item) {
		if (item == null || item instanceof String) {
			return (String) item;
		}
		try {
			Method getName = item.getClass().getMethod("getName");
			Object name = getName.invoke(item);
			return name == null ? null : name.toString();
		} catch (Exception e) {
			return item.toString();
		}
	}
}
