/*
 * Shows the bag's items of one chosen type as a list. onCreateView stores the fragment in the
 * static instance, finds the views, then wires the events. The type spinner is filled with every
 * ThingType name. Picking one looks that type up in Bag.instance.thingMap and swaps the list that
 * MyAdapter reads. Any message posted to handler redraws the list, and the second control opens
 * the equipment quick-remove helper.
 */
package com.elrora.mypet2dark.view.bag;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.helper.equ.EquQuickRemoveHelper;
import com.elrora.mypetplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品背包界面
 */
public class BagFragment extends Fragment {
    private View view;
    /**
     * Public and static so code outside the fragment can reach handler; it is reassigned on every
     * onCreateView, so it refers to the fragment whose view was built last.
     */
    public static BagFragment instance;

    private AppCompatSpinner spinner1;
    /**
     * Plain TextView used as a button, not a spinner; a click runs the quick-remove helper.
     */
    private TextView spinner2;
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ListView listView;
    private MyAdapter equAdapter;

    private List<String> spinnerTextList1 = new ArrayList<>();
    private List<String> spinnerTextList2 = new ArrayList<>();
    /**
     * The list stored in Bag.instance.thingMap for selType; MyAdapter reads this field on every
     * call, so pointing it at another list and notifying is enough to switch what is shown.
     */
    private List<BaseThing> thingList;

    /**
     * Starting value, so swords are listed before the user picks any type.
     */
    private BaseThing.ThingType selType = BaseThing.ThingType.sword;

    /**
     * Every message, whatever its what, only notifies the adapter; the catch stops a message that
     * arrives before initEvent has created equAdapter from crashing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                equAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        instance = this;
        View root = inflater.inflate(R.layout.fragment_bag, container, false);
        view = root;
        // initView must run first because initEvent uses spinner1, spinner2 and listView.
        initView();
        initEvent();
        return root;
    }

    private void initView() {
        spinner1 = view.findViewById(R.id.spinner1);
        spinner2 = view.findViewById(R.id.spinner2);
        listView = view.findViewById(R.id.bag_listView);
    }

    private void initEvent() {
        // Loaded before the adapter is attached so the first getCount already has a list.
        thingList = Bag.instance.thingMap.get(selType);
        // Cleared because onCreateView can run again on the same fragment object; without it every
        // type name would be appended a second time.
        spinnerTextList1.clear();
        for (BaseThing.ThingType type:
                BaseThing.ThingType.values()) {
            spinnerTextList1.add(type.name);
        }
        equAdapter = new MyAdapter();
        // Spinner positions follow the order of ThingType.values(), since the list was built from
        // it.
        adapter1 = new ArrayAdapter<String>(getContext(), R.layout.item_for_custom_spinner, spinnerTextList1);
        adapter2 = new ArrayAdapter<String>(getContext(), R.layout.item_for_custom_spinner, spinnerTextList2);
        spinner1.setAdapter(adapter1);
        listView.setAdapter(equAdapter);
        // Spinner指定项被选择事件
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is mapped back by matching the name, not the index; if two types
                // shared a name, the first in values() would win.
                for (BaseThing.ThingType type:
                        BaseThing.ThingType.values()) {
                    if (spinnerTextList1.get(position).equals(type.name)) {
                        selType = type;
                        break;
                    }
                }
                // Here view is the selected item's view (the parameter), while onNothingSelected
                // uses BagFragment.this.view for the fragment root.
                view.setVisibility(View.VISIBLE);
                thingList = Bag.instance.thingMap.get(selType);
                equAdapter.notifyDataSetChanged();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                BagFragment.this.view.setVisibility(View.VISIBLE);
            }
        });
        spinner2.setOnClickListener(v -> {
            EquQuickRemoveHelper.getInstance().init();
        });
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return thingList.size();
        }

        @Override
        public Object getItem(int position) {
            return thingList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Rows are recycled: a fresh row is inflated only when convertView is null, and its
            // ViewHolder is kept in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_thing, null);
                vh = new ViewHolder();
                vh.tv = (TextView) convertView.findViewById(R.id.thing_button);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            BaseThing bt = thingList.get(position);
            vh.tv.setText(bt.getShowBuilder());
            // Set on every bind, because a recycled row would otherwise still open the dialog of
            // the item it showed before; bt is captured per bind.
            vh.tv.setOnClickListener(v -> {
                bt.showDialog();
            });
            return convertView;
        }
    }

    class ViewHolder {
        TextView tv;
    }


}
