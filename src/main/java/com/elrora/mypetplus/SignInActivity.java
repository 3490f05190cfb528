/*
 * Shows the day's sign-in summary before the main screen opens. On a fresh start, initData adds
 * one to the user's total sign-in days and resets the catchable pet list. It then builds a list of
 * events: a title entry, one green-tagged entry for each wild, sprite or dragon pet whose day
 * equals that total, and a weekend energy entry on Saturday or Sunday. MyAdapter draws these rows,
 * showing a checkbox only for checkable events. Tapping the sign-in text opens MainActivity.
 */
package com.elrora.mypetplus;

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

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.sign.BaseSignEvent;
import com.elrora.mypetplus.sign.CheckSignEvent;
import com.elrora.mypetplus.sign.ShowSignEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到活动
 */
public class SignInActivity extends Activity {
    private ListView listView;
    private MyAdapter myAdapter;
    private TextView tv_signIn;
    public static SignInActivity instance;
    private TextView tv_title;
    private ShowSignEvent showSignEvent_sign,
                        showSignEvent_speed;
    private List<ShowSignEvent> showSignEvent_gets = new ArrayList<>();
    private List<BaseSignEvent> baseSignEventList = new ArrayList<>();
    /**
     * True when the activity is recreated from saved state, so the sign-in day is not counted a
     * second time.
     */
    private boolean restored;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        instance = this;
        restored = savedInstanceState != null;
        initData();
        initView();
        initEvent();
    }
    private void initEvent() {
        tv_signIn.setOnClickListener(v -> {
            Intent intent = new Intent(SignInActivity.this,MainActivity.class);
            startActivity(intent);
        });
    }
    private void initData() {
        // Counted when onCreate runs without saved state, before the day-matched pets are collected. Matching
        // therefore uses the new total.
        if (!restored) {
            User.getInstance().sumSignDay++;
        }
        // Emptied so that the next updateCatchPetList rebuilds it for the new day's species.
        StaticData.catchPetList.clear();
        showSignEvent_sign = new ShowSignEvent(ShowSignEvent.ShowSignType.signInTitle);

        //这是周末
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        showSignEvent_speed = null;
        if(week == 1 || week == 7){
            showSignEvent_speed = new ShowSignEvent(ShowSignEvent.ShowSignType.speedEnergy);
        }
        List<PetJson> petJsonList = new ArrayList<>();
        // All three lists are scanned with the same test. If the total is 5, every pet with day 5
        // in any list is added, in wild, sprite and dragon order.
        for (PetJson wild : StaticData.getWildDataList()) {
            if (User.getInstance().sumSignDay == wild.day) {
                petJsonList.add(wild);
            }
        }
        for (PetJson sprite : StaticData.getSpriteDataList()) {
            if (User.getInstance().sumSignDay == sprite.day) {
                petJsonList.add(sprite);
            }
        }
        for (PetJson dragon : StaticData.getDragonDataList()) {
            if (User.getInstance().sumSignDay == dragon.day) {
                petJsonList.add(dragon);
            }
        }
        // Each label shows "No." followed by the pet's day and its first name.
        for (PetJson petJson : petJsonList) {
            ShowSignEvent showSignEvent = new ShowSignEvent();
            TextUtils.addColorText(showSignEvent.builder,"[新图鉴]", MColor.green.ColorInt);
            if(petJson.petId < 1000){
                showSignEvent.builder.append("No." + petJson.day + petJson.names[0]);
            }else if(petJson.petId < 2000){
                showSignEvent.builder.append("No." + petJson.day + petJson.names[0]);
            }else if(petJson.petId < 3000){
                showSignEvent.builder.append("No." + petJson.day + petJson.names[0]);
            }
            showSignEvent_gets.add(showSignEvent);
        }

        // Cleared first so the list holds only this run's entries. The order is title, then new
        // pets, then the weekend entry last.
        baseSignEventList.clear();
        baseSignEventList.add(showSignEvent_sign);
        baseSignEventList.addAll(showSignEvent_gets);
        if(showSignEvent_speed!=null)
            baseSignEventList.add(showSignEvent_speed);
    }
    private void initView() {
        listView = findViewById(R.id.sign_listView);
        tv_signIn = findViewById(R.id.tv_signin);
        tv_title = findViewById(R.id.title_tv);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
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
            ViewHolder viewHolder = null;
            if(null == convertView){
                convertView = LayoutInflater.from(SignInActivity.instance).inflate(R.layout.item_sign,null);
                viewHolder = new ViewHolder();
                viewHolder.tv = convertView.findViewById(R.id.tv);
                viewHolder.checkBox = convertView.findViewById(R.id.cbox);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
                BaseSignEvent event = baseSignEventList.get(position);
                viewHolder.tv.setText(event.builder);
                //可勾选项
                if(event.checkAble){
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    if(event instanceof CheckSignEvent){
                        CheckSignEvent cEvent = (CheckSignEvent) event;
                        // Writes the box state straight into the event's isCheck. Only
                        // CheckSignEvent rows get this listener.
                        viewHolder.checkBox.setOnCheckedChangeListener((buttonView,isChecked)->{
                            if(isChecked){
                                cEvent.isCheck = true;
                            }else{
                                cEvent.isCheck = false;
                            }
                        });
                    }
                }else{
                    viewHolder.checkBox.setVisibility(View.INVISIBLE);
                }
            return convertView;
        }
    }
    class ViewHolder{
        public TextView tv;
        public CheckBox checkBox;
    }
}
