/*
 * Shows a toast and cancels the toasts left from earlier calls. The new toast is kept in the
 * static list so the next call can cancel it.
 */
package com.elrora.mypetplus.dialog;

import android.widget.Toast;

import com.elrora.mypetplus.data.StaticData;

import java.util.ArrayList;
import java.util.List;

public class MsgController {
    public static List<Toast> toasts=new ArrayList<>();

    public static void show(String str,int time){
        Toast toast=Toast.makeText(StaticData.context,str,time);
        toast.show();
        int ci=0;
        for(int i=0;i<toasts.size();i++){
            Toast _toast = toasts.get(i);
            if(_toast!=null){
                _toast.cancel();
                toasts.remove(i-ci);
            }
            ci++;
        }
        toasts.add(toast);
    }

    public static void show(String str){
        // The default duration is Toast.LENGTH_LONG.
        show(str, Toast.LENGTH_LONG);
    }
}
