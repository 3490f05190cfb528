/*
 * Shows a helper's content text with up to seven buttons under it, in a dialog sized to 75% of the
 * screen width and 60% of its height. init stores the helper, sets the text and calls updateBtn.
 * updateBtn maps the helper's btnDataList onto the fixed child views of dialog_layout.
 * updateDialogText later re-reads content_builder on the handler's thread.
 */
package com.elrora.mypetplus.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.helper.BtnData;
import com.elrora.mypetplus.helper.Helper;

public class ShowDesDialog extends MDialog {

    private static ShowDesDialog instance;
    private LinearLayout linearLayout;

    public static void setNull(){
        if (instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    public static ShowDesDialog getInstance(){
        if (instance==null || StaticData.activityFlag!=instance.activityFlag){
            instance = new ShowDesDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_showdes,null);
        setContentView(root);
        content_tv = root.findViewById(R.id.dialog_tv);
        linearLayout = root.findViewById(R.id.dialog_layout);
        updateWithAndHeight();
    }

    private void updateWithAndHeight() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕尺寸
        lp.width = (int) (d.getWidth() * 0.75);
        lp.height = (int) (d.getHeight() * 0.6); //高度设置为屏幕的0.6
        dialogWindow.setAttributes(lp);
    }

    private ShowDesDialog(Context context, int activityFlag) {
        super(context,activityFlag);
        initView();
    }

    @Override
    public void updateDialogText() {
        // Posted through handler so it can be called from any thread. It does nothing until init
        // has stored a helper that has content.
        handler.post(() -> {
            if (helper!=null&&helper.content_builder!=null){
                content_tv.setText(helper.content_builder);
            }
        });
    }

    /**
     * dialog_layout must hold at least seven children, each containing a btn_simple view, and
     * entries past the seventh are never shown. With 3 entries, children 0 to 2 are visible and 3
     * to 6 are hidden. A null list hides all seven.
     */
    public void updateBtn() {
        int count = 0;
        if (helper.btnDataList!=null)
            count = helper.btnDataList.size();

        for (int i = 0; i < 7; i++) {
            TextView textView = linearLayout.getChildAt(i).findViewById(R.id.btn_simple);
            if (i>=count){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                BtnData btnData = helper.btnDataList.get(i);
                textView.setText(btnData.name);
                // Each call sets a new listener that captures this entry, replacing whatever an
                // earlier init bound to the same view.
                textView.setOnClickListener(v -> {
                    if (btnData.callBack!=null)
                        btnData.callBack.onClick();
                });
            }
        }
    }

    @Override
    public void init(Helper helper) {
        this.helper=helper;
        // The helper is stored first because updateBtn reads helper.btnDataList.
        content_tv.setText(helper.content_builder);
        updateBtn();
        updateWithAndHeight();
    }
}
