/*
 * Full-width dialog that lists fight messages under a title. Like the other dialogs, it is a
 * single instance recreated when StaticData.activityFlag changes. Unlike them, it extends Dialog
 * directly and takes its title and list in show rather than through DialogText. setText swaps in
 * the caller's list and tells TextAdapter to redraw. Each row shows an MText title, plus its
 * content only when that content is non-empty.
 */
package com.elrora.mypetplus.dialog;

import android.app.Dialog;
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
import com.elrora.mypetplus.game.Fight.MText;

import java.util.ArrayList;
import java.util.List;

public class FightMsgDialog extends Dialog {
    public TextView title_tv;
    public ListView listView;
    public TextAdapter textAdapter;

    /**
     * Flag of the activity the dialog was built for; getInstance compares it with
     * StaticData.activityFlag.
     */
    private int activityFlag=0;
    /**
     * Starts empty, so the adapter has a list to count before any setText call.
     */
    public List<MText> mTexts =new ArrayList<>();

    private static FightMsgDialog instance=null;
    private FightMsgDialog(Context context,int activityFlag) {
        super(context);
        this.activityFlag=activityFlag;
        setContentView(R.layout.dialog_fight);
        initView();
        updateWithAndHeight();
    }

    /**
     * Dismisses and forgets the instance; the next getInstance rebuilds it.
     */
    public static void setNull() {
        if(instance!=null){
            instance.dismiss();
            instance=null;
        }
    }

    public static FightMsgDialog getInstance(){
        if(instance==null||StaticData.activityFlag!=instance.activityFlag){
            instance=new FightMsgDialog(StaticData.context,StaticData.activityFlag);
        }
        return instance;
    }

    /**
     * The window opens first and the list is replaced right after, so the adapter redraws with the
     * new rows once the dialog is showing.
     */
    public void show(String title,List<MText> _mTexts){
        super.show();
        setText(title,_mTexts);
    }

    public void setText(String title,List<MText> _mTexts){
        title_tv.setText(title);
        // The list is held by reference, not copied, so later changes by the caller appear after
        // the next notifyDataSetChanged.
        this.mTexts =_mTexts;
        textAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_fight,null);
        setContentView(v);

        title_tv=findViewById(R.id.dialog_title);
        listView =findViewById(R.id.dialog_listView);
        // The close button only dismisses; the instance stays for reuse.
        findViewById(R.id.dialog_close).setOnClickListener((v1)->dismiss());

        textAdapter=new TextAdapter();
        listView.setAdapter(textAdapter);
    }

    private void updateWithAndHeight(){
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // Width is set to the full display width in pixels; the height keeps the window's default.
        wlp.width = (int) (d.getWidth());
        window.setAttributes(wlp);
    }

    class TextAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mTexts.size();
        }

        @Override
        public Object getItem(int position) {
            return mTexts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated only when convertView is null, and the
            // ViewHolder stored in its tag avoids repeated findViewById calls.
            if(convertView==null){
                convertView=LayoutInflater.from(getContext()).inflate(R.layout.item_text,null);
                viewHolder=new ViewHolder();
                viewHolder.title_tv=convertView.findViewById(R.id.title_tv);
                viewHolder.content_tv=convertView.findViewById(R.id.content_tv);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            MText mText = mTexts.get(position);
            // Both alignment branches are set on every bind because a recycled row may still carry
            // the other alignment.
            if(mText.isCenter){
                viewHolder.title_tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }else{
                viewHolder.title_tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            viewHolder.title_tv.setText(mText.title_builder);
            viewHolder.content_tv.setText(mText.content_builder);
            // GONE removes the empty content view's space, so title-only rows stay compact.
            if(mText.content_builder.length()>0){
                viewHolder.content_tv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.content_tv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHolder{
        TextView title_tv,content_tv;
    }
}
