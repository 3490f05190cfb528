/*
 * Shows a sign-in list and a button that moves on to MainActivity. initData builds
 * baseSignEventList: a title entry, then showSignEvent_gets (empty as shown), then
 * showSignEvent_speed if it is non-null. MyAdapter shows each entry's text and shows a checkbox
 * only for entries with checkAble; for CheckSignEvent entries it writes the box's state into
 * isCheck. The sign-in button starts MainActivity in a new, cleared task. Restarts run the same
 * clock check as the other screens, and onStop and onDestroy set and clear UserDB.Save_Flag.
 */
package com.elrora.mypet2dark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.helper.CheckTimeHelper;
import com.elrora.mypet2dark.sign.BaseSignEvent;
import com.elrora.mypet2dark.sign.CheckSignEvent;
import com.elrora.mypet2dark.sign.ShowSignEvent;
import com.elrora.mypet2dark.sql.UserDB;
import com.elrora.mypetplus.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A plain Activity: it has no action bar, no energy poller, and it does not touch activityCount or
 * activityFlag.
 */
public class SignInActivity extends Activity {
    /**
     * Used by MyAdapter as the context for inflating rows.
     */
    public static SignInActivity instance;

    private TextView tv_title;
    private TextView tv_signIn;
    private ListView listView;
    private MyAdapter myAdapter;
    private ShowSignEvent showSignEvent_sign;
    private ShowSignEvent showSignEvent_speed;
    private List<ShowSignEvent> showSignEvent_gets = new ArrayList<>();
    /**
     * Row order in the list follows the order of this list: the title first, then the gets
     * entries, then the optional speed entry.
     */
    private List<BaseSignEvent> baseSignEventList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        instance = this;
        StaticData.context = this;
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {
        tv_signIn.setOnClickListener(v->{
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one
                // included, so MainActivity becomes the root. Back from there cannot return here,
                // and this screen's onDestroy runs and re-enables saving.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
        });
    }

    //初始化数据
    private void initData() {
        //签到数据初始化
        showSignEvent_sign = new ShowSignEvent(ShowSignEvent.ShowSignType.signInTitle);

        // Left null, so the conditional add at the end of initData skips the speed row.
        showSignEvent_speed = null;

        // Cleared first so that calling initData again rebuilds the rows instead of duplicating
        // them.
        baseSignEventList.clear();
        baseSignEventList.add(showSignEvent_sign);
        baseSignEventList.addAll(showSignEvent_gets);
        if(showSignEvent_speed != null) baseSignEventList.add(showSignEvent_speed);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.sign_listView);
        tv_signIn = (TextView) findViewById(R.id.tv_signin);
        tv_title = (TextView) findViewById(R.id.title_tv);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every restart shows the blocking SureDialog and starts the network clock check.
        CheckTimeHelper.getInstance().init();
        SureDialog.getInstance().init(CheckTimeHelper.getInstance());
        SureDialog.getInstance().show();
        new Thread(this::checkTime).start();
    }

    private void checkTime() {
        try {
            URL url= new URL("http://www.baidu.com");
            URLConnection uc=url.openConnection();
            uc.connect();
            long ld=uc.getDate();
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
            Date date=new Date();
            // The device clock must be within 10000 ms of the server's Date header. A 12 s gap, or
            // a missing header read as 0, shows EditDialog. A 4 s gap releases SureDialog and
            // enables saving.
            if(Math.abs(date.getTime() - ld) >= 10000){
                EditDialog.getInstance().show();
            }else {
                SureDialog.getInstance().dismiss();
                SureDialog.getInstance().setCancelable(true);
                UserDB.Save_Flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MsgController.show("请打开网络检查时间");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving is off while this screen is hidden; onDestroy or a passing clock check turns it
        // back on.
        UserDB.Save_Flag = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserDB.Save_Flag = true;
    }




    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return baseSignEventList.size();
        }

        @Override
        public Object getItem(int position) {
            return baseSignEventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(instance).inflate(R.layout.item_sign, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BaseSignEvent baseSignEvent = baseSignEventList.get(position);
            viewHolder.tv.setText(baseSignEvent.builder);
            // Visibility is set in both branches because a recycled row may still carry the
            // previous row's checkbox state.
            if(baseSignEvent.checkAble){
                viewHolder.checkBox.setVisibility(View.VISIBLE);
               if(baseSignEvent instanceof  CheckSignEvent){
                    CheckSignEvent checkSignEvent = (CheckSignEvent) baseSignEvent;
                    // The box's state is copied into the event's isCheck, so the choice is kept on
                    // the data rather than only on the reused view.
                    viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if(isChecked){
                            checkSignEvent.isCheck = true;
                        }else {
                            checkSignEvent.isCheck = false;
                        }
                    });
               }
            }else {
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    class ViewHolder {
        public TextView tv;
        public CheckBox checkBox;
    }
}
