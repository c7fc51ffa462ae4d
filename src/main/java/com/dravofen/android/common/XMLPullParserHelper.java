package com.dravofen.android.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.List;

/**
 * Reads the web service's list reply: {@code <response total="N"><record>JSON</record>...</response>}
 * (see the README, "Wire format"). Each record is the JSON text of one object, filled into the
 * given class by its fields.
 */
public class XMLPullParserHelper {

    public static <T> List<T> getList(String text, Class<T> clazz) throws AppException {
        return getListPack(text, clazz).getList();
    }

    /**
     * The records of the reply with the total count of the whole data set (not only this page).
     */
    public static <T> ResultData<T> getListPack(String text, Class<T> clazz) throws AppException {
        ResultData<String> pack = getJsonPack(text);
        ResultData<T> result = new ResultData<T>();
        for (String json : pack.getList()) {
            result.getList().add(JSON.parseObject(json, clazz, Feature.SupportNonPublicField));
        }
        result.setDatasetSize(pack.getDatasetSize());
        return result;
    }

    /**
     * The records as they are written in the reply, one text each.
     */
    public static List<String> getJson(String text) throws AppException {
        return getJsonPack(text).getList();
    }

    public static ResultData<String> getJsonPack(String text) throws AppException {
        ResultData<String> result = new ResultData<String>();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("response".equals(parser.getName())) {
                    result.setDatasetSize(Integer.parseInt(parser.getAttributeValue(null, "total")));
                } else if ("record".equals(parser.getName())) {
                    result.getList().add(parser.nextText());
                }
            }
        } catch (Exception e) {
            throw AppException.xml(e);
        }
        return result;
    }
}
