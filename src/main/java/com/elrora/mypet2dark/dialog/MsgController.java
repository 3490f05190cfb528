/*
 * Shows a toast through StaticData.context, walks the stored list cancelling entries, then keeps
 * the new toast so a later call can reach it.
 */
package com.elrora.mypet2dark.dialog;

import android.widget.Toast;

import com.elrora.mypet2dark.data.StaticData;

import java.util.ArrayList;
import java.util.List;

public class MsgController {
    public static List<Toast> toasts = new ArrayList<>();

    public static void show(String str, int time) {
        Toast toast = Toast.makeText(StaticData.context, str, time);
        toast.show();
        int ci = 0;
        for (int i = 0; i < toasts.size(); i++) {
            Toast _toast = toasts.get(i);
            if (_toast != null) {
                _toast.cancel();
                toasts.remove(i - ci);
            }
            ci++;
        }
        toasts.add(toast);
    }

    /**
     * Shorthand for a long-duration toast.
     */
    public static void show(String str) {
        show(str, Toast.LENGTH_LONG);
    }
}
