/*
 * Text-entry dialog with yes and no buttons, kept as one instance that is rebuilt whenever
 * StaticData.activityFlag changes. Callers take it from getInstance, call init with a Helper to
 * wire the buttons to helper.dialogNoYes, fill dialogText, and then call show. show posts the
 * title and hint onto the views and clears the field.
 */
package com.elrora.mypetplus.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.helper.Helper;

public class EditDialog extends MDialog {
    public TextView yes_tv;
    public TextView no_tv;
    public TextView edit_tv;

    private static EditDialog instance=null;

    /**
     * Dismisses and drops the instance, so the next getInstance builds a fresh one from the
     * current StaticData context.
     */
    public static void setNull() {
        if(instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    private EditDialog(Context context,int activityFlag){
        super(context,activityFlag);
        initView();
    }

    public static EditDialog getInstance(){
        // Comparing flags keeps the dialog tied to the activity that was current when it was
        // built; a new flag creates a new dialog on StaticData.context.
        if(instance==null||StaticData.activityFlag!=instance.activityFlag){
            instance=new EditDialog(StaticData.context,StaticData.activityFlag);
        }
        return instance;
    }

    @Override
    public void updateDialogText() {
        // The view update is queued onto the handler's looper. Clearing the text removes any entry
        // left from an earlier showing.
        handler.post(()->{
            title_tv.setText(dialogText.titleStr);
            edit_tv.setHint(dialogText.hintStr);
            edit_tv.setText("");
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Must be called before the buttons are tapped; until then, yes and no have no listeners.
     */
    public void init(Helper helper) {
        this.helper=helper;
        initData();
    }

    private void initData() {
        yes_tv.setOnClickListener(v -> helper.dialogNoYes.onYesClick());
        no_tv.setOnClickListener(v -> helper.dialogNoYes.onNoClick());
    }


    private void initView() {
        View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit,null);
        setContentView(v);

        yes_tv=findViewById(R.id.yes);
        no_tv=findViewById(R.id.no);
        title_tv=findViewById(R.id.dialog_title);
        edit_tv=findViewById(R.id.dialog_tip);
    }
}
