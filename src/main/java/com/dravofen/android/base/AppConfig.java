/*
 * Stores app settings as a java.util.Properties file named config inside the app's private config
 * directory, reached through one shared instance. Every read loads the whole file afresh. Every
 * write loads the file, applies the change and rewrites the whole file, so there is no in-memory
 * copy to keep in sync.
 */
package com.dravofen.android.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

@SuppressLint({"NewApi"})
public class AppConfig
{
    private static final String APP_CONFIG = "config";
    private Context mContext;
    private static AppConfig appConfig;

    // Lazily creates the shared instance. The first context passed is kept, and contexts passed
    // later are ignored.
    public static AppConfig getAppConfig(Context context)
    {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key) {
        Properties props = get();
        return props != null ? props.getProperty(key) : null;
    }

    // Any failure, including a missing file on first run, is swallowed and yields an empty
    // Properties, so callers get neither null nor an exception.
    public Properties get() {
    	FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // The literal "config" equals APP_CONFIG, so this reads the same file that setProps
            // writes.
            File dirConf = mContext.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");

            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void setProps(Properties p) {
    	FileOutputStream fos = null;
    	try
        {
    		File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
    		File conf = new File(dirConf, APP_CONFIG);
    		fos = new FileOutputStream(conf);
    		p.store(fos, null);
    		fos.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    // Keys that are absent are ignored, and the file is rewritten even when nothing was removed.
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }
}
