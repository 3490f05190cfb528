/*
 * Shows a list of clickable entries taken from a Helper, one button per BtnData, in a dialog sized
 * to 75% of the screen width and 80% of its height. getInstance hands out the shared dialog. init
 * points the list at the helper's btnDataList and refreshes it. BtnAdapter builds each row from
 * that same list, so the dialog only lists real entries once init has run. Tapping a row runs that
 * entry's callBack.
 */
package com.elrora.mypetplus.dialog;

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

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.helper.BtnData;
import com.elrora.mypetplus.helper.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表项的dialog
 */
public class SelectThingDialog extends MDialog{

    /**
     * Single shared instance. Like the other dialogs, it is rebuilt when StaticData.activityFlag
     * changes, and setNull discards it.
     */
    private static SelectThingDialog instance;
    private BtnAdapter btnAdapter;
    private ListView listView;
    /**
     * Starts empty so the adapter has a list to read before init runs. init then replaces it with
     * the helper's own list object, not a copy.
     */
    private List<BtnData> btnDataList=new ArrayList<>();

    public static void setNull(){
        if (instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    private SelectThingDialog(Context context,int activityFlag) {
        super(context,activityFlag);
        initView();
    }

    public static SelectThingDialog getInstance(){
        // A new dialog is built on StaticData.context, so it belongs to whatever context was
        // stored there at the moment of the call.
        if (instance==null||StaticData.activityFlag!=instance.activityFlag){
            instance = new SelectThingDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }

    @Override
    public void updateDialogText() {
        handler.post(() -> title_tv.setText(dialogText.titleStr));
    }

    @Override
    public void init(Helper helper) {
        this.helper=helper;
        // From here the adapter and the helper share one list object, so later changes to
        // helper.btnDataList show up after the next notifyDataSetChanged.
        btnDataList = helper.btnDataList;
        // An empty list gets one placeholder entry with a no-op callback. Because the list is
        // shared, the entry also lands in the helper's list, so a second init with the same helper
        // finds one entry and adds no more.
        if (btnDataList.size()==0)
            btnDataList.add(new BtnData("[空]", () -> {

            }));
        btnAdapter.notifyDataSetChanged();
        updateWithAndHeight();
    }

    /**
     * setContentView must come before the lookups and before updateWithAndHeight, since the title,
     * the list and the window size all act on the inflated layout.
     */
    private void initView(){
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_thing,null);
        setContentView(root);
        title_tv = root.findViewById(R.id.dialog_title);
        listView = root.findViewById(R.id.dialog_listView);
        btnAdapter = new BtnAdapter();
        listView.setAdapter(btnAdapter);
        btnAdapter.notifyDataSetChanged();
        updateWithAndHeight();
    }

    /**
     * On a 1080x1920 display this gives a window of 810 by 1536 pixels, and the int casts drop any
     * fraction.
     */
    private void updateWithAndHeight() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕尺寸
        lp.width = (int) (d.getWidth() * 0.75);
        lp.height = (int) (d.getHeight() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    class BtnAdapter extends BaseAdapter{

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
            // Rows are recycled. A row is inflated only when none is passed in, and the ViewHolder
            // kept in its tag saves repeating findViewById.
            if (convertView==null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_thing,null);
                viewHolder = new ViewHolder();
                viewHolder.button = convertView.findViewById(R.id.thing_button);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.button.setBackgroundResource(R.drawable.btn_dialogtext_click);

            // Text and click listener are set on every call, because a recycled row may have shown
            // a different entry before.
            BtnData btnData = btnDataList.get(position);
            if (btnData.thing!=null){
                viewHolder.button.setText(btnData.thing.getShowMsg());
            }else {
                // Entries without a thing show the placeholder text instead of calling getShowMsg.
                viewHolder.button.setText("[空]");
            }

            viewHolder.button.setOnClickListener(v -> {
                btnData.callBack.onClick();
            });
            return convertView;
        }
    }

    class ViewHolder {
        TextView button;
    }

}
