/*
 * Asks a yes-or-no question. A shared dialog shows a title, content and a sure text, and its yes
 * and no views forward taps to the current helper's dialogNoYes. init must run before either view
 * is tapped, because the listeners are set there.
 */
package com.elrora.mypetplus.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.helper.Helper;

public class SureDialog extends MDialog {

    private static SureDialog instance;
    public TextView yes_tv,no_tv;

    public static void setNull(){
        if (instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    public static SureDialog getInstance(){
        if (instance==null || StaticData.activityFlag!=instance.activityFlag){
            instance = new SureDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    private SureDialog(Context context, int activityFlag) {
        super(context,activityFlag);
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure,null);
        setContentView(root);
        // These lookups search the content set just above, so they must follow setContentView.
        yes_tv = findViewById(R.id.yes);
        no_tv = findViewById(R.id.no);
        title_tv = findViewById(R.id.dialog_title);
        content_tv = findViewById(R.id.dialog_content);
        sure_tv = findViewById(R.id.dialog_sure);
    }

    @Override
    public void updateDialogText() {
        handler.post(() -> {
            // Content is set only once a helper exists, while title and sure text come from
            // dialogText either way.
            if (helper!=null)
                content_tv.setText(helper.content_builder);
            title_tv.setText(dialogText.titleStr);
            sure_tv.setText(dialogText.sureStr);
        });
    }

    @Override
    public void init(Helper helper) {
        this.helper=helper;
        initData();
    }

    private void initData(){
        // The lambdas read the helper field at tap time, so they call the helper passed to the
        // latest init.
        yes_tv.setOnClickListener(v -> {
            helper.dialogNoYes.onYesClick();
        });

        no_tv.setOnClickListener(v -> {
            helper.dialogNoYes.onNoClick();
        });
    }
}
