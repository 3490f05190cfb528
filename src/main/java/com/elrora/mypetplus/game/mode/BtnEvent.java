/*
 * Base for one entry in a mode's event list. It holds two styled text builders, a progress
 * fraction in pro and an optional click callback. updateUI sends an empty message 0 to the
 * activity's handler to ask for a redraw.
 */
package com.elrora.mypetplus.game.mode;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.MapActivity;

public abstract class BtnEvent {
    public BtnClick click;
    public SpannableStringBuilder builder1=new SpannableStringBuilder();
    public SpannableStringBuilder builder2=new SpannableStringBuilder();
    public float pro=0;

    protected abstract void init();

    public static void updateUI(){
        MapActivity.instance.handler.sendEmptyMessage(0);
    }

    public interface BtnClick{
        void onClick();
    }

    public enum ShowType{
        Boss,normal,king,pet,fight,player
    }

}
