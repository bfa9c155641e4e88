/*
 * Static helpers that keep ad-tracking flags in the shared preferences: per-key registration
 * flags, and a next-day-login flag with its stored time. isTimeSatisfy tests whether a stored time
 * lies between one and two days before now.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.util.Log;

public class AFUtil {

    private static final String TAG = "efunAFLog";
    private static final String AF_NEXTDAYLOGIN = "af_nextdaylogin";
    private static final String AF_NEXTDAYLOGIN_TIME = "af_nextdaylogin_time";

    /**
     * The count argument is used directly as the preference key; an unknown key reads as false.
     */
    public static boolean getAddRegState(Context mContext,String count){
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(count,false);
    }
    public static void setAddRegState(Context mContext,String count,boolean state){
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(count,state);
    }
    /**
     * Both bounds are exclusive: 24h is 86,400,000 ms and 48h is 172,800,000 ms, which still fits
     * in int. A time from 30h ago gives 108,000,000, so true; exactly 24h ago, or a future time,
     * gives false. mContext is unused.
     */
    public static boolean isTimeSatisfy(Context mContext, long time) {
        boolean isSatisfy = false;
        long now = System.currentTimeMillis();
        long dealTime = now - time;
        Log.i(TAG, "time result:" + dealTime);
        if (dealTime > 24 * 60 * 60 * 1000 && dealTime < 48 * 60 * 60 * 1000) {
            isSatisfy = true;
        } else {
            isSatisfy = false;
        }
        return isSatisfy;
    }

    public static long getNextDayLoginTime(Context mContext){
        // Returns 0 when no time was stored; passing 0 to isTimeSatisfy gives a difference far
        // beyond 48h, so it returns false.
        return AFSharedPreferencesUtil.getInstance(mContext).getLongSp(AF_NEXTDAYLOGIN_TIME,0);
    }
    public static void setNextDayLoginTime(Context mContext,long time){
        AFSharedPreferencesUtil.getInstance(mContext).setLongSp(AF_NEXTDAYLOGIN_TIME,time);
    }
    public static boolean getNextDayLoginState(Context mContext){
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(AF_NEXTDAYLOGIN,false);
    }
    public static void setNextDayLoginState(Context mContext,boolean state){
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(AF_NEXTDAYLOGIN,state);
    }
}
