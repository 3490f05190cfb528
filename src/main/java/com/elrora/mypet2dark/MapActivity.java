/*
 * Runs one game-mode screen, fight, store, boss or chicken, picked from StaticData.modeType and
 * shown as a list of events. The mode singleton owns eventList and gameState. MyAdapter reads that
 * list directly, and code holding instance can send Msg_UpdateMain to the handler to redraw it.
 * The flush button starts the mode, and a poll thread refreshes the energy title every 200 ms. On
 * destroy the screen resets the dialog singletons, interrupts the poller and calls mode.onBack().
 * Like the other screens, it re-checks the device clock on every restart and sets and clears
 * UserDB.Save_Flag around lifecycle changes.
 */
package com.elrora.mypet2dark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.FightMsgDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.boss.BossMode;
import com.elrora.mypet2dark.game.mode.chickendinner.ChickenMode;
import com.elrora.mypet2dark.game.mode.fightmode.FightMode;
import com.elrora.mypet2dark.game.mode.store.StoreMode;
import com.elrora.mypet2dark.helper.CheckTimeHelper;
import com.elrora.mypet2dark.sql.UserDB;
import com.elrora.mypetplus.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class MapActivity extends AppCompatActivity implements Runnable {
    /**
     * Static handle to the live screen, through which other code can reach handler and mode.
     */
    public static MapActivity instance;

    private TextView t_flush;
    private ListView listView;
    private MyAdapter myAdapter;
    /**
     * Precondition: StaticData.modeType must match one of the four cases in onCreate, because mode
     * is used right after the switch.
     */
    public BaseMode mode;
    /**
     * Kept so onDestroy can interrupt it; the interrupt makes run()'s sleep throw and end its
     * loop.
     */
    private Thread pollThread;

    //Msg
    public static final int Msg_UpdateMain = 0;

    /**
     * This handler is created on the main thread during construction, so handleMessage runs there
     * and the runOnUiThread refresh executes at once.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                switch (msg.what){
                    case Msg_UpdateMain:
                        // notifyDataSetChanged makes the ListView re-read the size and rows of
                        // mode.eventList.
                        runOnUiThread(() -> myAdapter.notifyDataSetChanged());
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        StaticData.context = this;
        StaticData.activityFlag = 2;
        // This count is shared with MainActivity, whose onRestart treats 2 as a return from this
        // screen.
        StaticData.activityCount++;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        //初始化模式
        switch (StaticData.modeType){
            case fight:
                mode = FightMode.getInstance();
                break;
            case store:
                mode = StoreMode.getInstance();
                break;
            case boss:
                mode = BossMode.getInstance();
                break;
            case chicken:
                mode = ChickenMode.getInstance();
                break;
            default:
                break;
        }
        initView();
        initEvent();

        // Runs after initView and initEvent, so the adapter and button exist before the mode
        // launches; the button label then comes from the mode's type.
        mode.onLunch();
        t_flush.setText(mode.type.flushBtnName);
        initTitle();
        // Started after initTitle because run() looks up the custom title view.
        pollThread = new Thread(this::run);
        pollThread.start();
    }

    private void initEvent() {
        t_flush.setOnClickListener(v -> {
            mode.start();
        });
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.map_listView);
        t_flush = (TextView) findViewById(R.id.map_flush);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike MainActivity, this screen runs the clock check on every restart, with no count
        // condition.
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
            // Same 10000 ms tolerance as the main screen. Example: a device 3 s behind gives 3000,
            // so SureDialog is dismissed, made cancelable and saving is enabled; a 20 s gap shows
            // EditDialog instead.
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
        // Progress is saved first, then further saving is turned off until onDestroy or a passing
        // clock check turns it back on.
        UserDB.getInstance().save();
        UserDB.Save_Flag = false;
    }

    @Override
    protected void onDestroy() {
        // Resets each dialog singleton as this screen is torn down.
        EditDialog.setNull();
        FightMsgDialog.setNull();
        SelectDialog.setNull();
        ShowDesDialog.setNull();
        SelectThingDialog.setNull();
        SureDialog.setNull();
        pollThread.interrupt();
        StaticData.activityFlag = 1;
        super.onDestroy();
        // Runs the mode's back callback after the activity teardown; saving is re-enabled
        // afterwards for the main screen.
        mode.onBack();  //模式回调
        UserDB.Save_Flag = true;
    }

    @Override
    public void onBackPressed() {
        // Hardware back is refused while the mode is in the ready state; the up button below
        // checks the start state.
        if(mode.gameState == BaseMode.GameState.ready){
            MsgController.show("请等待任务结束");
            return ;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            if(mode.gameState == BaseMode.GameState.start){
                MsgController.show("请等待任务结束");
                return true;
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.title_layout);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }



    /**
     * Rows map straight onto mode.eventList, with no copy. Any change to that list must be
     * followed by a refresh on the main thread, such as Msg_UpdateMain, as ListView requires.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mode.eventList.size();
        }

        @Override
        public Object getItem(int position) {
            return mode.eventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; its TextViews are cached
            // in a ViewHolder tag so rebinding skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(MapActivity.this).inflate(R.layout.item_map, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final BtnEvent btnEvent = mode.eventList.get(position);
            viewHolder.tv.setText(btnEvent.builder1);
            viewHolder.tv2.setText(btnEvent.builder2);
            // The listener is set on every bind so a recycled row fires its current event; an
            // event with no click is display-only.
            convertView.setOnClickListener(v -> {
                if (btnEvent.click != null) btnEvent.click.onClick();
            });
            // Assumes the root of item_map is a ConstraintLayout.
            updateProgress((ConstraintLayout) convertView, btnEvent.pro);
            return convertView;
        }

        /**
         * Only the upper end is clamped. pro 0.35 makes task_pro 35% of the row width, and 1.4
         * becomes 1.0 for a full bar. The color is ARGB with alpha 0x77, so the bar is
         * translucent.
         */
        public void updateProgress(ConstraintLayout constraintLayout, float pro){
            if(pro >= 1f) pro = 1f;
            constraintLayout.findViewById(R.id.task_pro).setBackgroundColor(0x77228B22);
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the row's current constraints, so applyTo changes only the bar's
            // width percentage.
            constraintSet.clone(constraintLayout);
            constraintSet.constrainPercentWidth(R.id.task_pro, pro);
            constraintSet.applyTo(constraintLayout);
        }
    }

    @Override
    public void run() {
        // Sets the text once at once, so the title shows energy without waiting 200 ms. It then
        // refreshes in a loop until onDestroy interrupts pollThread.
        ActionBar actionBar = getSupportActionBar();
        TextView textView =  (TextView) actionBar.getCustomView().findViewById(R.id.display_title);
        runOnUiThread(() -> textView.setText("体力"+ User.getInstance().energy));
        while (true){
            try{
                Thread.sleep(200);
            }catch (Exception e){
                e.printStackTrace();
                break;
            }
            runOnUiThread(() -> textView.setText("体力"+ User.getInstance().energy));
        }
    }

    class ViewHolder {
        public TextView tv;
        public TextView tv2;
    }
}
