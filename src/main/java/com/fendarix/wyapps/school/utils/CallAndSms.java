/*
 * Declares an empty public class with no fields or methods.
 */
package com.fendarix.wyapps.school.utils;

public class CallAndSms {

}
