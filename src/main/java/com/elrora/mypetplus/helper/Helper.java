/*
 * Base for the dialog helpers: content_builder holds the body text, btnDataList the buttons, and
 * dialogNoYes the yes/no callbacks. Subclasses fill these in updateData, and init usually clears
 * them before calling it. The add methods append text through MDialog formatting or wrap a label
 * or BaseThing in BtnData.
 */
package com.elrora.mypetplus.helper;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.dialog.MDialog;
import com.elrora.mypetplus.game.thing.BaseThing;

import java.util.ArrayList;
import java.util.List;

public abstract class Helper {
    public SpannableStringBuilder content_builder=new SpannableStringBuilder();
    public List<BtnData> btnDataList=new ArrayList<>();
    public IDialogNoYes dialogNoYes=null;

    public abstract void updateData();
    public abstract void init();

    public void addBtn(String btnStr, BtnData.BtnClick callBack){
        btnDataList.add(new BtnData(btnStr,callBack));
    }
    public void addBtn(BaseThing thing, BtnData.BtnClick callBack){
        btnDataList.add(new BtnData(thing,callBack));
    }

    public void addTitle(String title_str){
        MDialog.addTitle(content_builder,title_str);
    }
    public void addTitle(String title_str,int color){
        MDialog.addTitle(this.content_builder,title_str,color);
    }
    public void addContent(String des) {
        MDialog.addDes(this.content_builder,des);
    }
    public void addValue(String des) {
        MDialog.addValue(this.content_builder,des);
    }
    public interface ICall {
        void onClick();
    }
}
