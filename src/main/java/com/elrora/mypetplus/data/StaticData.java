/*
 * Static shared state; dialogs compare activityFlag with their own and use context to rebuild
 * their singletons.
 */
package com.elrora.mypetplus.data;

import android.content.Context;

import com.elrora.mypetplus.game.mode.BaseMode;

public class StaticData {
    public static int activityFlag=0;
    public static int activityCount=0;
    public static Context context;
    public static BaseMode.ModeType modeType= BaseMode.ModeType.petKing;
}
