/*
 * Text-entry dialog with yes and no buttons, kept as one instance per activity flag. getInstance
 * rebuilds it whenever StaticData.activityFlag differs from the flag it was built with. init must
 * supply a Helper before the buttons are tapped, because their listeners call helper.dialogNoYes.
 * Each show refreshes the title and hint and clears the typed text.
 */
package com.elrora.mypet2dark.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypetplus.R;

public class EditDialog extends MDialog {
    public TextView edit_tv, yes_tv, no_tv;

    private static EditDialog instance;

    /**
     * Dismisses the cached instance and drops it, so the next getInstance builds a fresh one.
     */
    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    private EditDialog(Context context, int activityFlag) {
        super(context, activityFlag);
        initView();
    }

    public static EditDialog getInstance() {
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new EditDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    /**
     * The updates are posted to the handler, so the view changes run on the thread the dialog was
     * built on.
     */
    @Override
    public void updateDialogText() {
        handler.post(() -> {
            title_tv.setText(dialogText.titleStr);
            edit_tv.setHint(dialogText.hintStr);
            edit_tv.setText("");
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Helper helper) {
        this.helper = helper;
        initData();
    }

    private void initData() {
        yes_tv.setOnClickListener(v -> helper.dialogNoYes.onYesClick());
        no_tv.setOnClickListener(v -> helper.dialogNoYes.onNoClick());
    }


    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit, null);
        setContentView(v);
        yes_tv = (TextView) findViewById(R.id.yes);
        no_tv = (TextView) findViewById(R.id.no);
        title_tv = (TextView) findViewById(R.id.dialog_title);
        edit_tv = (TextView) findViewById(R.id.dialog_tip);
    }
}
