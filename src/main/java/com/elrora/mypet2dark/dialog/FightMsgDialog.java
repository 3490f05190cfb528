/*
 * Full-width dialog that lists fight messages, each with a title and optional content, kept as one
 * instance per activity flag. getInstance rebuilds it when StaticData.activityFlag changes. show
 * opens the dialog and then setText swaps in the title and message list, and TextAdapter draws its
 * rows straight from the mTexts field. It has no close callback; the close button just dismisses
 * it.
 */
package com.elrora.mypet2dark.dialog;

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

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.Fight.MText;
import com.elrora.mypetplus.R;

import java.util.ArrayList;
import java.util.List;

public class FightMsgDialog extends Dialog {
    public TextView title_tv;
    public ListView listView;
    public TextAdapter textAdapter;

    private static FightMsgDialog instance;
    private int activityFlag = 0;

    public static void setNull() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    private FightMsgDialog(Context context, int activityFlag) {
        super(context);
        this.activityFlag = activityFlag;
        // initView inflates and sets the same layout again, replacing this content view before the
        // views are looked up.
        setContentView(R.layout.dialog_fight);
        initView();
        updateWithAndHeight();
    }

    public static FightMsgDialog getInstance() {
        if (instance == null || StaticData.activityFlag != instance.activityFlag) {
            instance = new FightMsgDialog(StaticData.context, StaticData.activityFlag);
        }
        return instance;
    }


    /**
     * TextAdapter reads this field on every call, so replacing the list and notifying the adapter
     * is how new messages appear.
     */
    public List<MText> mTexts = new ArrayList<>();

    public void show(String title, List<MText> mTexts) {
        super.show();
        setText(title, mTexts);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void setText(String title, List<MText> mTexts) {
        title_tv.setText(title);
        this.mTexts = mTexts;
        textAdapter.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView title_tv;
        TextView content_tv;
    }

    class TextAdapter extends BaseAdapter {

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
            // View recycling: a new row inflates the layout and stores its views in a tag, and a
            // reused row takes them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_text, null);
                viewHolder = new ViewHolder();
                viewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MText mText = mTexts.get(position);
            // Alignment is set in both branches because a recycled row may still carry the
            // previous item's setting.
            if (mText.isCenter) {
                viewHolder.title_tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                viewHolder.title_tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            viewHolder.title_tv.setText(mText.title_builder);
            viewHolder.content_tv.setText(mText.content_builder);
            // Rows with empty content hide the content view, so a title-only message takes no
            // extra height.
            if (mText.content_builder.length() > 0) {
                viewHolder.content_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.content_tv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fight, null);
        setContentView(view);
        title_tv = (TextView) findViewById(R.id.dialog_title);
        listView = (ListView) findViewById(R.id.dialog_listView);
        findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismiss();
        });
        textAdapter = new TextAdapter();
        listView.setAdapter(textAdapter);
    }

    /**
     * Sets the dialog window's width to the full display width and leaves the height as the layout
     * sets it.
     */
    private void updateWithAndHeight() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        wlp.width = width;
        window.setAttributes(wlp);
    }
}
