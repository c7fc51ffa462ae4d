/*
 * Describes an available app update (version code and name, APK URL, update log, force flag, size,
 * check code) and builds one from an XML stream with a pull parser. parse walks the events once
 * and creates the object when it meets an android element. It reads versionCode, versionName,
 * apkUrl and updateLog from the stream; force flag, size and check code are set only through
 * setters.
 */
package com.dravofen.android.base;

import android.util.Xml;

import com.dravofen.android.common.GetterUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUpdateInfo implements Serializable {
    private int versionCode;

    private String versionName;

    private String apkUrl;

    private String updateLog;

    private boolean forceUpdate;

    private long apkSize;

    private String apkCheckCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    /**
     * 用pull解析器解析服务器返回的xml文件(xml封装了版本号)
     *
     * @param is 服务器返回的输入流
     * @return
     */
    public static AppUpdateInfo parse(InputStream is)
            throws IOException {
        // Remains null when the stream has no android element, so callers must handle a null
        // result.
        AppUpdateInfo appUpdate = null;

        // 由android.util.Xml创建一个XmlPullParser实例
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            // 设置输入流 并指明编码方式
            xmlPullParser.setInput(is, "UTF-8");

            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events; the literal-first equalsIgnoreCase calls
                // handle that without a null check.
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Tag names match case-insensitively; each android start tag creates a
                        // fresh object, so with several the last one wins, and child tags seen
                        // before the first one are ignored.
                        if ("android".equalsIgnoreCase(nodeName)) {
                            appUpdate = new AppUpdateInfo();
                        } else if (appUpdate != null) {
                            if ("versionCode".equalsIgnoreCase(nodeName)) {
                                // nextText consumes the element's text and leaves the parser on
                                // its end tag, so the next() call below moves on to the following
                                // element.
                                appUpdate.setVersionCode(GetterUtil.get(xmlPullParser.nextText(), 0));
                            } else if ("versionName".equalsIgnoreCase(nodeName)) {
                                appUpdate.setVersionName(xmlPullParser.nextText());
                            } else if ("apkUrl".equalsIgnoreCase(nodeName)) {
                                appUpdate.setApkUrl(xmlPullParser.nextText());
                            } else if ("updateLog".equalsIgnoreCase(nodeName)){
                                appUpdate.setUpdateLog(xmlPullParser.nextText());
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parser errors are wrapped so callers only have to handle IOException.
            throw new IOException(e);
        } finally {
            // The stream is closed on success and failure alike; the caller cannot reuse it
            // afterwards.
            is.close();
        }

        return appUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkCheckCode() {
        return apkCheckCode;
    }

    public void setApkCheckCode(String apkCheckCode) {
        this.apkCheckCode = apkCheckCode;
    }
}
