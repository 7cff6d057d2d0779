/*
 * Holds a random-integer helper and shared static values. For example, randomInRange(5, 7) calls
 * nextInt(3), which gives 0 to 2, so the result is 5 to 7 with both ends included.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class RandomUtil {

    public static int randomInRange(int min, int max)
    {
        Random r = new Random();
        // If max is less than min, the bound is zero or negative, and nextInt throws
        // IllegalArgumentException.
        int value = r.nextInt(max - min + 1) + min;
        Log.d(" random value",""+value);
        return value;
    }

    public static int minValue =5;
    public static int maxValue =7;
    public static ArrayList<String> logoUrls;
    static ArrayList<Object> objectList = null;

    public static boolean flagC=true;
    public static boolean flagD=true;
    public static boolean fetchMoreApps=true;

    public static int counterG=0;
    public static int counterH=0;
}
