package com.fendarix.wyapps.school.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads an INI text (UTF-8) into one Properties per [section]: {@code key=value} lines, with
 * lines starting with ';' or '#' and lines before the first section skipped.
 */
public class IniReaderHasSection {

    private final Map<String, Properties> sections = new LinkedHashMap<String, Properties>();

    public IniReaderHasSection(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            Properties section = null;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new Properties();
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.contains("=") && !line.startsWith(";") && !line.startsWith("#")) {
                    int i = line.indexOf('=');
                    section.setProperty(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        }
    }

    /**
     * Reads the named file of the app's assets.
     */
    public IniReaderHasSection(Context context, String path) throws IOException {
        this(context.getAssets().open(path));
    }

    public Map<String, Properties> getSections() {
        return sections;
    }
}
