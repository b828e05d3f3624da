/*
 * Shared click throttle: a call within 1000 ms of the last accepted call counts as rapid and does
 * not move that time.
 */
package main.mmwork.com.mmworklib.utils;

/**
 * 快速点击检查类
 */
public class RapidClickChecker {

    private static long lastClickTime = 0l;

    /**
     * 是否快速点击，快速点击的时间间隔在1000毫秒以内
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Accepted at 5000 ms, a call at 5600 is rapid, but one at 6000 (gap 1000) is accepted and
        // recorded. A zero or negative gap is accepted too.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
