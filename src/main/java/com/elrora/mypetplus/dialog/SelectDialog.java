/*
 * Dialog that lists one button per BtnData, with the title taken from dialogText and the window
 * sized to three quarters of the display width. It is a single instance rebuilt when
 * StaticData.activityFlag changes. init takes the Helper's btnDataList by reference and refreshes
 * BtnAdapter, and tapping a button runs that entry's callBack. An empty list gets a placeholder
 * entry, so the dialog still shows one row.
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

public class SelectDialog extends MDialog {

    private ListView listView;
    private BtnAdapter btnAdapter;
    private List<BtnData> btnDataList=new ArrayList<>();

    /**
     * Lets callers that changed helper.btnDataList redraw the buttons without calling init again.
     */
    public void notifyDataChange(){
        btnAdapter.notifyDataSetChanged();
    }
    private static SelectDialog instance=null;

    public static void setNull() {
        if(instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    private SelectDialog(Context context,int _activityFlag){
        super(context,_activityFlag);
        initView();
    }

    public static SelectDialog getInstance(){
        if(instance==null||StaticData.activityFlag!=instance.activityFlag){
            instance=new SelectDialog(StaticData.context,StaticData.activityFlag);
        }
        return instance;
    }

    @Override
    public void updateDialogText() {
        handler.post(()->{
            title_tv.setText(dialogText.titleStr);
        });
    }

    public void init(Helper _helper){
        helper=_helper;

        // The helper's own list is used, so the placeholder added below also goes into
        // helper.btnDataList.
        btnDataList=helper.btnDataList;
        if(btnDataList.size()==0){
            // The placeholder's callback does nothing, so tapping it has no effect.
            btnDataList.add(new BtnData("[空]",()->{

            }));
        }

        btnAdapter.notifyDataSetChanged();
    }


    private void initView() {
        View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_select,null);
        setContentView(v);

        title_tv=v.findViewById(R.id.dialog_title);
        listView=v.findViewById(R.id.dialog_listView);

        btnAdapter=new BtnAdapter();
        listView.setAdapter(btnAdapter);
        // At this point the adapter sees the empty field list; init later swaps in the helper's
        // list.
        btnAdapter.notifyDataSetChanged();

        updateWithAndHeight();
    }

    private void updateWithAndHeight(){
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // For example, a 1080-pixel-wide display gives an 810-pixel dialog; the cast drops any
        // fraction.
        wlp.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(wlp);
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
            if(convertView==null){
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.btn_simple,null);
                viewHolder=new ViewHolder();
                viewHolder.button=convertView.findViewById(R.id.btn_simple);

                convertView.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }

            BtnData btnData = btnDataList.get(position);
            viewHolder.button.setText(btnData.name);
            // The listener is reassigned on every bind because a recycled row would otherwise run
            // the callBack of the entry it showed before.
            viewHolder.button.setOnClickListener(view -> btnData.callBack.onClick());

            return convertView;
        }
    }

    class ViewHolder{
        TextView button;
    }


}
