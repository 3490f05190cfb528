/*
 * Shows the equipment list filtered by two spinners, one holding the Equ.EquType names and one the
 * star values 0 through 5. Each filter change re-fetches the list from EquList.instance.getEquList
 * with the selected type and star, then tells the adapter, which reads the equList field on every
 * call. The static instance and its handler let other code request the same refresh by sending any
 * message. initView must run before initEvent because initEvent wires adapters and listeners onto
 * those views.
 */
package com.elrora.mypetplus.view.bag;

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

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.EquList;

import java.util.ArrayList;
import java.util.List;

public class BagFragment extends Fragment {

    private View view;
    public static BagFragment instance;

    private ListView listView;
    private MyAdapter equAdapter;
    private List<Equ> equList;
    private ArrayAdapter<String> adapter1, adapter2;

    private List<String> spinnerTextList1 = new ArrayList<>(), spinnerTextList2 = new ArrayList<>();
    private AppCompatSpinner spinner1, spinner2;
    /**
     * selStar starts at "0", the first entry of the star spinner.
     */
    private String selType = Equ.EquType.knife.name, selStar = "0";

    /**
     * The no-arg Handler binds to the looper of the thread that creates the fragment. Any message
     * re-reads the list for the current filters and redraws it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If a message arrives before onCreateView has run, equAdapter is still null; the
                // catch prints the exception and the message is dropped.
                equList = EquList.instance.getEquList(selType, selStar);
                equAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on every view creation, so the static reference points at the fragment whose view
        // was created last.
        instance = this;
        view = inflater.inflate(R.layout.fragment_bag, container, false);
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        spinner1 = view.findViewById(R.id.spinner1);
        spinner2 = view.findViewById(R.id.spinner2);
        listView = view.findViewById(R.id.bag_listView);
    }

    private void initEvent() {
        // The list is fetched before the adapter exists, so getCount never sees a null list.
        equList = EquList.instance.getEquList(selType, selStar);
        // The lists are fields that outlive the view; clearing them keeps a recreated view from
        // showing each entry twice.
        spinnerTextList1.clear();
        spinnerTextList2.clear();
        for (Equ.EquType value : Equ.EquType.values()) {
            spinnerTextList1.add(value.name);
        }
        // Six entries, 0 to 5 inclusive, stored as strings because selStar is passed as a string.
        for (int i = 0; i <= 5; i++) {
            spinnerTextList2.add(i + "");
        }
        equAdapter = new MyAdapter();
        adapter1 = new ArrayAdapter<>(getContext(), R.layout.item_for_custom_spinner, spinnerTextList1);
        adapter2 = new ArrayAdapter<>(getContext(), R.layout.item_for_custom_spinner, spinnerTextList2);
        spinner1.setAdapter(adapter1);
        spinner2.setAdapter(adapter2);
        listView.setAdapter(equAdapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the same list that backs adapter1, so it maps straight to a
                // type name.
                selType = spinnerTextList1.get(i);
                view.setVisibility(View.VISIBLE);
                equList = EquList.instance.getEquList(selType, selStar);
                equAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No parameter is named view here, so this refers to the fragment's root view,
                // unlike onItemSelected where view is the selected item.
                view.setVisibility(View.VISIBLE);
            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selStar = spinnerTextList2.get(i);
                view.setVisibility(View.VISIBLE);
                equList = EquList.instance.getEquList(selType, selStar);
                equAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Caches the row's TextView in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv;
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return equList.size();
        }

        @Override
        public Object getItem(int i) {
            return equList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids do not stay with an item when the filter
            // changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when the ListView offers no recycled view to reuse.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_thing, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = view.findViewById(R.id.thing_button);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Equ equ = equList.get(i);
            viewHolder.tv.setText(equ.getShowBuilder());
            // The listener is replaced on every bind so a recycled row opens the item now at this
            // position, which the lambda captures.
            viewHolder.tv.setOnClickListener(view1 -> equ.show());
            return view;
        }
    }
}
