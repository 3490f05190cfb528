/*
 * Yes/no confirmation dialog with one instance per activity. init stores a Helper and binds the
 * yes and no views to its dialogNoYes callbacks, and updateDialogText refreshes the title, content
 * and confirm text.
 */
package com.elrora.mypet2dark.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypetplus.R;

public class SureDialog extends MDialog {
    private static SureDialog instance;
    public TextView yes_tv, no_tv;

    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static SureDialog getInstance() {
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new SureDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    private SureDialog(Context context, int act) {
        super(context, act);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        this.setContentView(view);
        // These lookups work because setContentView above has already attached the inflated
        // layout.
        yes_tv = findViewById(R.id.yes);
        no_tv = findViewById(R.id.no);
        title_tv = findViewById(R.id.dialog_title);
        content_tv = findViewById(R.id.dialog_content);
        sure_tv = findViewById(R.id.dialog_sure);
    }

    @Override
    public void updateDialogText() {
        // Title and sure text are set from dialogText on every post; the content text is set only
        // while a Helper is bound.
        handler.post(() -> {
                    if (helper != null) {
                        content_tv.setText(helper.content_builder);
                    }
                    title_tv.setText(dialogText.titleStr);
                    sure_tv.setText(dialogText.sureStr);
                }
        );
    }

    @Override
    public void init(Helper helper) {
        this.helper = helper;
        initData();
    }

    private void initData() {
        // The lambdas read the helper field at click time, so a tap uses the Helper bound most
        // recently, not the one present when the listener was set.
        yes_tv.setOnClickListener(v -> helper.dialogNoYes.onYesClick());
        no_tv.setOnClickListener(v -> helper.dialogNoYes.onNoClick());
    }

}
