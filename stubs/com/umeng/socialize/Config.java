// Stand-in for Umeng share's Config (com.umeng.socialize): the debug switch the app sets.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
