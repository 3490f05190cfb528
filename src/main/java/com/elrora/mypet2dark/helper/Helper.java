/*
 * Base for dialog helpers. content_builder collects styled text through MDialog, btnDataList
 * collects buttons, and dialogNoYes holds the yes/no handler. Subclasses reset this state in init
 * and fill it in updateData.
 */
package com.elrora.mypet2dark.helper;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.dialog.MDialog;
import com.elrora.mypet2dark.game.thing.BaseThing;

import java.util.ArrayList;
import java.util.List;

public abstract class Helper {
    public int MaxBtnNum = 5;
    public SpannableStringBuilder content_builder = new SpannableStringBuilder();
    public List<BtnData> btnDataList = new ArrayList<>();
    public IDialogNoYes dialogNoYes;

    /**
     * Sets only the label; thing stays null.
     */
    public void addBtn(String name, BtnData.BtnClick onClick) {
        BtnData btnData = new BtnData();
        btnData.name = name;
        btnData.callBack = onClick;
        btnDataList.add(btnData);
    }

    /**
     * Sets only the thing; name stays null.
     */
    public void addBtn(BaseThing thing, BtnData.BtnClick onClick) {
        BtnData btnData = new BtnData();
        btnData.thing = thing;
        btnData.callBack = onClick;
        btnDataList.add(btnData);
    }

    /**
     * These methods append to content_builder, so text piles up until a subclass clears it.
     */
    public void addTitle(String str) {
        MDialog.addTitle(content_builder, str);
    }

    public void addTitle(String str, int color) {
        MDialog.addTitle(content_builder, str, color);
    }

    public void addContent(String str) {
        MDialog.addDes(content_builder, str);
    }

    public void addValue(String str) {
        MDialog.addValue(content_builder, str);
    }

    public interface ICall {
        void onClick();
    }

    public abstract void updateData();

    public abstract void init();
}
