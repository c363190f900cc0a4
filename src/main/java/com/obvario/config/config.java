/*
 * Mutable static settings; the tests change mMediaId and restore its default afterwards.
 */
package com.obvario.config;

public class config {
    public static String mMediaId = "YOUR_REWARD_CODE_ID";
    public static boolean admin = false;
}
