/*
 * Holds one shared, mutable static int, textHeight, which is never initialised here.
 */
package com.fendarix.wyapps.school.martix.funny.addworddemo;

public class AppConst {
    public static  int textHeight;
}
