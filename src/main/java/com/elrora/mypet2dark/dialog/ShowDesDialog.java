/*
 * Shows a description text with up to eight action buttons, in a dialog sized to 75% of the
 * display width and 60% of its height, with one instance per activity. init stores a Helper, shows
 * its content_builder and calls updateBtn, which maps helper.btnDataList onto the fixed button
 * slots. updateDialogText later refreshes the text from the same Helper.
 */
package com.elrora.mypet2dark.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.helper.BtnData;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypetplus.R;

public class ShowDesDialog extends MDialog {
    private static ShowDesDialog instance;

    private LinearLayout linearLayout;


    private ShowDesDialog(Context context, int act) {
        super(context, act);
        initView();
    }

    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static ShowDesDialog getInstance() {
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new ShowDesDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }


    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_showdes, null);
        setContentView(v);
        content_tv = v.findViewById(R.id.dialog_tv);
        linearLayout = v.findViewById(R.id.dialog_layout);
        updateWithAndHeight();
    }


    private void updateWithAndHeight() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        wlp.width = (int) (display.getWidth() * 0.75);
        // On a 1080x1920 display this gives a window of 810x1152 pixels.
        wlp.height = (int) (display.getHeight() * 0.6);
        window.setAttributes(wlp);
    }

    @Override
    public void updateDialogText() {
        // Posted to the handler; the update is skipped when helper has been cleared by dismiss or
        // has no content_builder.
        handler.post(() -> {
            if (helper == null || helper.content_builder == null)
                return;
            content_tv.setText(helper.content_builder);
        });
    }

    /**
     * Reads helper directly, so it must run after init. A null btnDataList shows no buttons, and
     * entries past the eighth are not shown.
     */
    public void updateBtn() {
        int len = 0;
        if (helper.btnDataList != null)
            len = helper.btnDataList.size();

        // Expects linearLayout to have at least eight children, each containing a btn_simple view.
        // Slot i is hidden when i >= len: three entries show slots 0-2 and hide slots 3-7.
        for (int i = 0; i < 8; i++) {
            TextView textView = linearLayout.getChildAt(i).findViewById(R.id.btn_simple);
            if (i >= len) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                BtnData btnData = helper.btnDataList.get(i);
                textView.setText(btnData.name);
                // Rebound on every call so each slot runs the callback of its current entry; a
                // null callBack makes the tap do nothing.
                textView.setOnClickListener(v -> {
                    if (btnData.callBack != null)
                        btnData.callBack.onClick();
                });
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        helper = null;
    }

    @Override
    public void init(Helper helper) {
        this.helper = helper;
        content_tv.setText(helper.content_builder);
        updateBtn();
        // The window size is applied again on each init.
        updateWithAndHeight();
    }
}
