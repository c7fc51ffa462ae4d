/*
 * Lookups by code go through findConfig, which calls getOrLoadConfigs. When the list is null or
 * empty, that calls loadConfigs, which submits a ConfigLoadTask to a ThreadPools executor under
 * the class lock and the loading flag, and then returns at once. The task queries SchoolApiClient
 * and installs the results, so a lookup made before the task finishes finds nothing and returns
 * the caller's default. The Params, String and Boolean short names are plain aliases of the Config
 * methods.
 */
package unnamed;

import com.dravofen.tm.base.domain.SystemParameter;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.model.YesNoType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static cache of enabled "SchoolApp" system parameters, looked up by code. It is filled by a
 * background task on first demand.
 */
public class ConfigCache {
	public static final String TAG = "po";

	public static String getTag() {
		return TAG;
	}

	public static List<SystemParameter> configs;
	/**
	 * Volatile because the task clears it on the executor thread while loadConfigs reads it on
	 * caller threads.
	 */
	public static volatile boolean loading;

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

	public static synchronized void loadConfigs() {
		// A non-empty list short-circuits, but an empty list, such as an empty query result,
		// triggers another attempt.
		if (configs != null && !configs.isEmpty()) {
			return;
		}
		// While a task is pending, later calls return here, so only one load is in flight at a
		// time.
		if (loading) {
			return;
		}
		loading = true;
		ConfigLoadTask task = new ConfigLoadTask();
		ThreadPools executor = new ThreadPools();
		executor.getExecutor().execute(task);
	}

	public static String getStringConfig(String code, String defaultValue) {
		String result;
		SystemParameter config = findConfig(code);
		if (config == null)
			result = defaultValue;
		else
			result = GetterUtil.get(config.getContent(), defaultValue);
		return result;
	}

	public static boolean getBooleanConfig(String code, boolean defaultValue) {
		boolean result;
		SystemParameter config = findConfig(code);
		// Unlike getStringConfig, blank content falls back to the default before GetterUtil.get is
		// called.
		if (config == null)
			result = defaultValue;
		else if (StringUtil.isNotEmpty(config) && StringUtil.isNotBlank(config.getContent()))
			result = GetterUtil.get(config.getContent(), defaultValue);
		else
			result = defaultValue;
		return result;
	}

	public static void loadParams() {
		loadConfigs();
	}

	public static List getParams() {
		return getConfigs();
	}

	public static String getString(String code, String defaultValue) {
		return getStringConfig(code, defaultValue);
	}

	public static boolean getBoolean(String code, boolean defaultValue) {
		return getBooleanConfig(code, defaultValue);
	}

	public static SystemParameter findConfig(String code) {
		SystemParameter config = null;
		List<SystemParameter> configs = getOrLoadConfigs();
		if (configs != null) {
			// Iterates a snapshot copy, so a setConfigs from the task during the scan does not
			// change what this loop sees.
			List<SystemParameter> configCopy = new ArrayList<>(configs);
			if (!StringUtil.isNotEmpty(configCopy) || !StringUtil.isNotBlank(code)) {
				return null;
			}
			for (SystemParameter c : configCopy) {
				// Null entries are skipped, and when codes repeat the first entry with an equal
				// code wins.
				if (c != null && code.equals(c.getCode())) {
					config = c;
					break;
				}
			}
		}
		return config;
	}

	public static List<SystemParameter> getOrLoadConfigs() {
		if (configs == null || configs.isEmpty()) {
			loadConfigs();
		}
		return configs;
	}

	public static class ConfigLoadTask implements Runnable {

		@Override
		public void run() {
			try {
				ConfigCache.setLoading(true);
				SystemParameter search = new SystemParameter();
				search.setType("SchoolApp");
				search.setEnabled(YesNoType.Y);
				ArrayList<SystemParameter> classRecords = (ArrayList) SchoolApiClient.querySystemParameters(search).getData();
				// The list is installed empty and then filled. A lookup landing in between sees an
				// empty list and calls loadConfigs, which returns at once because loading is still
				// true.
				ConfigCache.setConfigs(new CopyOnWriteArrayList<>());
				ConfigCache.getConfigs().addAll(classRecords);
				ConfigCache.setLoading(false);
			} catch (Exception e) {
				AppLog.error(ConfigCache.getTag(), e);
				ConfigCache.setLoading(false);
			}
		}
	}
}
