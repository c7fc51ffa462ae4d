/*
 * Declares an empty class MyAuthCallback with no fields or methods.
 */
package com.fendarix.wyapps.school.utils;

public class MyAuthCallback
{
}
