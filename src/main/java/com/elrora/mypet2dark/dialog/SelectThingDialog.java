/*
 * Shows a list of selectable buttons in a dialog three quarters of the screen wide, with one
 * instance per activity. getInstance creates or reuses the single instance, and init binds it to a
 * Helper and takes that Helper's btnDataList as the adapter's data. BtnAdapter then renders each
 * BtnData as a button that runs its callBack when tapped. The list is shared by reference, so the
 * placeholder added here and the clear in dismiss also change the Helper's own list.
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

public class SelectThingDialog extends MDialog {
    private static SelectThingDialog instance;
    public boolean isPossibleZero = true; // 为true时空列表补一个[空]项，为false时本次不补并恢复为true

    private ListView listView;
    private BtnAdapter btnAdapter;
    /**
     * Replaced by the Helper's list in init; the adapter always reads this field, so the list it
     * points to is what the ListView shows.
     */
    private List<BtnData> btnDataList = new ArrayList<>();


    private SelectThingDialog(Context context, int act) {
        super(context, act);
        initView();
    }

    /**
     * Dismisses and drops the cached instance, so the next getInstance builds a fresh dialog.
     */
    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static SelectThingDialog getInstance() {
        // Rebuilt when StaticData.activityFlag changes, so it is shown in the current activity.
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new SelectThingDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After init this is the Helper's list, so clearing it also empties helper.btnDataList.
        btnDataList.clear();
        helper = null;
    }

    @Override
    public void updateDialogText() {
        handler.post(() -> title_tv.setText(dialogText.titleStr));
    }

    @Override
    public void init(Helper helper) {
        this.helper = helper;
        btnDataList = helper.btnDataList;
        // With isPossibleZero false, the empty-list placeholder is skipped for this call only and
        // the flag is reset. A later init adds "[空]" again unless the caller sets the flag to
        // false again first.
        if (!isPossibleZero) {
            isPossibleZero = true;
        } else if (btnDataList.size() == 0) {
            btnDataList.add(new BtnData("[空]", () -> {
            }));
        }
        // Must follow the list swap and the placeholder add so the ListView redraws from the new
        // contents.
        btnAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_thing, null);
        setContentView(v);
        title_tv = v.findViewById(R.id.dialog_title);
        listView = v.findViewById(R.id.dialog_listView);
        btnAdapter = new BtnAdapter();
        listView.setAdapter(btnAdapter);
        btnAdapter.notifyDataSetChanged();
        updateWithAndHeight();
    }

    /**
     * Unlike init, this always adds the "[空]" entry to an empty list and ignores isPossibleZero;
     * call it after changing the list in place.
     */
    public void updateBtn() {
        if (btnDataList.size() == 0) {
            btnDataList.add(new BtnData("[空]", () -> {
            }));
        }
        btnAdapter.notifyDataSetChanged();
    }

    private void updateWithAndHeight() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        // On a display 1080 pixels wide the window becomes (int)(1080 * 0.75) = 810 pixels wide;
        // the height keeps the window's existing attribute.
        wlp.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(wlp);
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

        /**
         * Reuses convertView through the ViewHolder tag so rows are not inflated again. A BtnData
         * with a null thing is labelled "[空]" instead of calling getShowBuilder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_thing, null);
                viewHolder = new ViewHolder();
                viewHolder.button = convertView.findViewById(R.id.thing_button);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.button.setBackgroundResource(R.drawable.btn_dialogtext_click);
            BtnData btnData = btnDataList.get(position);
            if (btnData.thing != null) {
                viewHolder.button.setText(btnData.thing.getShowBuilder());
            } else {
                viewHolder.button.setText("[空]");
            }
            // A new listener is set on every bind so that a recycled row runs the callBack of the
            // item now at this position.
            viewHolder.button.setOnClickListener((v -> {
                btnData.callBack.onClick();
            }));
            return convertView;
        }
    }

    class ViewHolder {
        TextView button;
    }
}
