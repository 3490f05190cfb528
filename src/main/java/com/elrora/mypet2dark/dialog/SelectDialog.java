/*
 * Dialog that shows a vertical list of buttons taken from a Helper, kept as one instance per
 * activity flag and sized to 75% of the screen width. init must run before show: it adopts
 * helper.btnDataList as the adapter's data and, unless suppressed, adds a no-op "[空]" entry when
 * that list is empty. dismiss runs the close callback, then clears the list and drops the helper.
 */
package com.elrora.mypet2dark.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.helper.BtnData;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypetplus.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends MDialog {
    /**
     * One-shot switch: setting it to false lets the next init leave an empty list empty, and that
     * init sets it back to true.
     */
    public boolean isPossibleZero = true;

    private ListView listView;
    private BtnAdapter btnAdapter;
    private static SelectDialog instance;
    private List<BtnData> btnDataList = new ArrayList<>();

    private SelectDialog(Context context, int act) {
        super(context, act);
        initView();
    }

    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * A change in StaticData.activityFlag discards the old instance and builds a new one on the
     * current context.
     */
    public static SelectDialog getInstance() {
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new SelectDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }


    @Override
    public void updateDialogText() {
        handler.post(() -> {
            title_tv.setText(dialogText.titleStr);
        });
    }

    /**
     * super.dismiss runs first, so the close callback still sees the helper and the list before
     * they are cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        btnDataList.clear();
        helper = null;
    }

    @Override
    public void init(Helper helper) {
        this.helper = helper;
        // The list is adopted by reference, so both the placeholder added below and the clear in
        // dismiss change the helper's own list.
        btnDataList = helper.btnDataList;
        if (!isPossibleZero) {
            isPossibleZero = true;
        } else if (btnDataList.size() == 0) {
            btnDataList.add(new BtnData("[空]", () -> {
            }));
        }
        btnAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select, null);
        setContentView(v);
        title_tv = v.findViewById(R.id.dialog_title);
        listView = v.findViewById(R.id.dialog_listView);
        btnAdapter = new BtnAdapter();
        listView.setAdapter(btnAdapter);
        btnAdapter.notifyDataSetChanged();
        updateWithAndHeight();
    }

    private void updateWithAndHeight() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();//设置宽带为屏幕的75%
        // For example, a 1080-pixel-wide display gives an 810-pixel dialog.
        wlp.width = (int) (0.75 * width);
        window.setAttributes(wlp);
    }


    class ViewHolder {
        TextView button;
    }

    class BtnAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return btnDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return btnDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.btn_simple, null);
                viewHolder = new ViewHolder();
                viewHolder.button = convertView.findViewById(R.id.btn_simple);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BtnData btnData = btnDataList.get(position);
            viewHolder.button.setText(btnData.name);
            // The listener is reset on every bind because a recycled row would otherwise keep a
            // previous item's callback.
            viewHolder.button.setOnClickListener(v -> {
                btnData.callBack.onClick();
            });
            return convertView;
        }
    }
}
