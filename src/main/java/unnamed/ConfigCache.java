package unnamed;

import com.dravofen.model.YesNoType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static cache of enabled "SchoolApp" class records, looked up by code. It is filled by a
 * background task on first demand.
 */
public class ConfigCache {
	public static final String TAG = "po";

	public static String getTag() {
		return TAG;
	}

	public static List<ClassRecord> configs;
	public static boolean loading;

	public static List getConfigs() {
		return configs;
	}

	public static void setLoading(boolean loading) {
		ConfigCache.loading = loading;
	}

	public static void setConfigs(List configs) {
		ConfigCache.configs = configs;
	}

	public static void clearConfigs() {
		configs = null;
	}

	public static void loadConfigs() {
		// Returns at once. The task fills configs later, so early lookups see null and return
		// their defaults.
		if (configs != null && !configs.isEmpty()) {
			return;
		}
		if (loading) {
			return;
		}
		ConfigLoadTask task = new ConfigLoadTask();
		TaskExecutor executor = new TaskExecutor();
		executor.getExecutor().execute(task);
	}

	public static String getStringConfig(String code, String defaultValue) {
		String result;
		ClassRecord config = findConfig(code);
		if (config == null)
			result = defaultValue;
		else
			result = NumberUtil.defaultIfEmpty(config.getContent(), defaultValue);
		return result;
	}

	public static boolean getBooleanConfig(String code, boolean defaultValue) {
		boolean result;
		ClassRecord config = findConfig(code);
		if (config == null)
			result = defaultValue;
		else if (StringUtils2.isNotEmpty(config) && StringUtils2.isNotBlank(config.getContent()))
			result = NumberUtil.toBoolean(config.getContent(), defaultValue);
		else
			result = defaultValue;
		return result;
	}

	public static ClassRecord findConfig(String code) {
		ClassRecord config = null;
		List<ClassRecord> configs = getOrLoadConfigs();
		if (configs != null) {
			// Iterates over a snapshot so a reload cannot change the list mid-loop.
			List<ClassRecord> configCopy = new ArrayList<>(configs);
			if (!StringUtils2.isNotEmpty(configCopy) || !StringUtils2.isNotBlank(code)) {
				return null;
			}
			for (ClassRecord c : configCopy) {
				if (c != null && code.equals(c.getCode())) {
					config = c;
					break;
				}
			}
		}
		return config;
	}

	public static List<ClassRecord> getOrLoadConfigs() {
		List<ClassRecord> response;
		if (configs == null || configs.isEmpty()) {
			loadConfigs();
		}
		response = configs;
		return response;
	}

	public static class ConfigLoadTask implements Runnable {

		@Override
		public void run() {
			try {
				ConfigCache.setLoading(true);
				ClassRecord search = new ClassRecord();
				search.setType("SchoolApp");
				search.setEnabled(YesNoType.Y);
				ArrayList<ClassRecord> classRecords = (ArrayList) SchoolApiClient.queryClasses(search).getData();
				// Each successful load replaces the list instead of appending to the old one. The
				// loading flag is cleared on both success and failure.
				ConfigCache.setConfigs(new CopyOnWriteArrayList<>());
				ConfigCache.getConfigs().addAll(classRecords);
				ConfigCache.setLoading(false);
			} catch (Exception e) {
				Logger.error(ConfigCache.getTag(), e);
				ConfigCache.setLoading(false);
			}
		}
	}
}
