/*
 * Shows the task list for one game mode and lets the player start the mode's action. The BaseMode
 * singleton chosen from StaticData.modeType owns eventList. MyAdapter renders that list row by
 * row, and the mode asks for a redraw by sending Msg_UpdateMain to handler. Leaving is blocked
 * while the mode is running. onDestroy stops the title-refresh thread, resets the dialog
 * singletons and hands StaticData back to MainActivity. Every restart of this screen repeats the
 * network time check used by MainActivity.
 */
package com.elrora.mypetplus;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.SelectThingDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.bossmode.BossMode;
import com.elrora.mypetplus.game.mode.fightmode.FightMode;
import com.elrora.mypetplus.game.mode.petking.PetKingMode;
import com.elrora.mypetplus.game.mode.petmode.PetMode;
import com.elrora.mypetplus.game.mode.playermode.PlayerMode;
import com.elrora.mypetplus.helper.CheckTimeHelper;
import com.elrora.mypetplus.view.pet.PetFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class MapActivity extends AppCompatActivity implements  Runnable{

    private MyAdapter myAdapter;
    private ListView listView;
    private TextView t_flush;
    private Thread refreshThread;


    /**
     * Shared with other code so it can read eventList and gameState. It is assigned once in
     * onCreate and read by every adapter call.
     */
    public BaseMode mode;
    public static MapActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        instance = this;
        StaticData.context = this;
        StaticData.activityFlag = 2;
        StaticData.activityCount++;
        instance = this;
        // modeType must be one of these five values. Otherwise mode stays null and the
        // mode.onLunch call below throws.
        switch (StaticData.modeType){
            case petMode:mode = PetMode.instance; break;
            case petKing:mode = PetKingMode.instance; break;
            case boss:mode = BossMode.instance; break;
            case fight:mode = FightMode.getInstance();break;
            case player:mode = PlayerMode.getInstance();break;
        }
        initView();
        initEvent();
        // Runs after the list and button exist, and before the button label is read from the
        // mode's type.
        mode.onLunch();
        t_flush.setText(mode.type.flushBtnName);
        initTitle();
        // Kept in a field so onDestroy can interrupt it. The interrupt makes sleep throw and ends
        // the loop.
        refreshThread = new Thread(this::run);
        refreshThread.start();
    }
    private void initEvent() {
        t_flush.setOnClickListener(v -> mode.start());
    }
    private void initView() {
        listView = findViewById(R.id.map_listView);
        t_flush = findViewById(R.id.map_flush);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
    }
    /**
     * Unlike MainActivity, there is no counter test, so every return to this screen clears isSafe
     * and shows SureDialog until the time check passes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        User.isSafe = false;
        CheckTimeHelper.getInstance().init();
        SureDialog.getInstance().init(CheckTimeHelper.getInstance());
        SureDialog.getInstance().show();
        new Thread(() -> checkTime()).start();
    }
    /**
     * Same rule as in MainActivity: a gap of 10000 ms or more between the server Date header and
     * the local clock opens EditDialog. A smaller gap marks the time as safe and makes SureDialog
     * dismissable. A network error only shows a message.
     */
    private void checkTime() {
        try {
            URL url=new URL("http://www.baidu.com");//取得资源对象
            URLConnection uc=url.openConnection();//生成连接对象
            uc.connect(); //发出连接
            long ts = uc.getDate(); //取得网站日期时间
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
            Date date = new Date();
            if(Math.abs(date.getTime()-ts)>=10000){
                EditDialog.getInstance().show();
            }else{
                //回到地图 安全时间
                User.isSafe = true;
                SureDialog.getInstance().dismiss();
                SureDialog.getInstance().setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> MsgController.show("请打开网络检查时间"));
        }
    }

    /**
     * Teardown order matters. The refresh thread stops first, and then StaticData.context and
     * activityFlag point back to MainActivity before mode.onBack runs. activityCount is not
     * changed here; MainActivity.onRestart lowers it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshThread != null) refreshThread.interrupt();
        EditDialog.setNull();
        FightMsgDialog.setNull();
        SelectDialog.setNull();
        ShowDesDialog.setNull();
        SelectThingDialog.setNull();
        SureDialog.setNull();
        StaticData.activityFlag = 1;
        StaticData.context = MainActivity.instance;
        mode.onBack();
        PetFragment.instance.setPetList(null);
    }
    @Override
    public void onBackPressed() {
        // While the mode is in the start state, the back key only shows a wait message. The up
        // button below applies the same rule.
        if(mode.gameState == BaseMode.GameState.start){
            MsgController.show("请等待任务结束");
            return;
        }
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                if(mode.gameState == BaseMode.GameState.start){
                    MsgController.show("请等待任务结束");
                    return true;
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setCustomView(R.layout.title_layout);

            actionBar.setHomeButtonEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setDisplayShowCustomEnabled(true);

        }
    }
    /**
     * Only this what value is handled, and any other message is ignored.
     */
    public static final int Msg_UpdateMain = 0;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try{
                int what = msg.what;
                if(what == Msg_UpdateMain){
                    runOnUiThread(() -> myAdapter.notifyDataSetChanged());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Reads mode.eventList directly and keeps no copy. Any change to that list must be followed by
     * a notify, for example through Msg_UpdateMain, before the ListView next lays out.
     */
    class MyAdapter extends BaseAdapter{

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
            ViewHolder viewHolder = null;
            // A new row is inflated and its two TextViews are cached in a ViewHolder tag. A
            // recycled row reuses that cache.
            if(null == convertView){
                convertView = LayoutInflater.from(MapActivity.this).inflate(R.layout.item_map,null);
                viewHolder = new ViewHolder();
                viewHolder.tv = convertView.findViewById(R.id.tv);
                viewHolder.tv2 = convertView.findViewById(R.id.tv2);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BtnEvent event = mode.eventList.get(position);
            viewHolder.tv.setText(event.builder1);
            viewHolder.tv2.setText(event.builder2);
            // The listener is set again on every bind, so a recycled row calls the current event's
            // click. An event with a null click does nothing.
            convertView.setOnClickListener(v -> {
                if(event.click != null)event.click.onClick();
            });
            // The row root must be a ConstraintLayout, or this cast throws.
            updateProgress((ConstraintLayout) convertView,event.pro);
            return convertView;
        }
        /**
         * Sets the task_pro bar width as a fraction of the row. pro 0.25 gives a quarter width,
         * and pro 1.3 is capped at 1, giving full width. Only the upper bound is capped. The
         * ConstraintSet is cloned from the row so its other constraints are kept.
         */
        public void updateProgress(ConstraintLayout constraintLayout, float pro){
            float progressBar = pro>=1?1:pro;
            View task_pro  = constraintLayout.findViewById(R.id.task_pro);
            task_pro.setBackgroundColor(0x77228B22);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.constrainPercentWidth(R.id.task_pro,progressBar);
            constraintSet.applyTo(constraintLayout);
        }
    }
    class ViewHolder{
        TextView tv,tv2;
    }

    /**
     * Same 200 ms title loop as in MainActivity. It ends when onDestroy interrupts the thread
     * during sleep.
     */
    @Override
    public void run() {
        ActionBar actionBar = getSupportActionBar();
        TextView textView = actionBar.getCustomView().findViewById(R.id.display_title);
        runOnUiThread(() -> textView.setText("召唤师lv."+ User.getInstance().lv +"" +
                "\n体力"+User.getInstance().energy));
        while (true){
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            runOnUiThread(() -> {
                textView.setText("召唤师lv."+ User.getInstance().lv +"" +
                        "\n体力"+User.getInstance().energy);
            });
        }
    }
}
