/*
 * Shared globals: the Context that dialogs and toasts use, and the activity flag that dialog
 * singletons compare before reuse.
 */
package com.elrora.mypet2dark.data;

import android.content.Context;

import com.elrora.mypet2dark.game.mode.BaseMode;

public class StaticData {
    public static int activityFlag;
    public static int activityCount = 0;
    public static Context context;
    public static BaseMode.ModeType modeType = BaseMode.ModeType.fight;
}
