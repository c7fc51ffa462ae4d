package com.fendarix.wyapps.school.martix.funny.addworddemo.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 验证是否为英文
     *
     * @param str
     * @return true if str contains only letters (an empty string counts);
     * false in other cases;
     */
    public static boolean isEnglish(String str) {
        String regex = "^[a-zA-Z]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
