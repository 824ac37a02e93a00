// Stand-in for CityPicker 4.x (com.lljjcoder.style.cityjd.JDCityPicker): a dialog that asks for a province, then one
// of its cities, then one of its districts, from a small built-in list, and reports the three choices.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    /**
     * Built-in areas by administrative division code: {code, name} rows, a province followed by its cities, each
     * city followed by its districts (codes ending in 0000 are provinces, in 00 cities).
     */
    private static final String[][] AREAS = {
            {"110000", "北京市"}, {"110100", "北京市"},
            {"110101", "东城区"}, {"110102", "西城区"}, {"110105", "朝阳区"}, {"110108", "海淀区"},
            {"310000", "上海市"}, {"310100", "上海市"},
            {"310101", "黄浦区"}, {"310104", "徐汇区"}, {"310105", "长宁区"}, {"310115", "浦东新区"},
            {"440000", "广东省"}, {"440100", "广州市"},
            {"440103", "荔湾区"}, {"440104", "越秀区"}, {"440106", "天河区"},
            {"440300", "深圳市"},
            {"440303", "罗湖区"}, {"440304", "福田区"}, {"440305", "南山区"},
            {"330000", "浙江省"}, {"330100", "杭州市"},
            {"330102", "上城区"}, {"330105", "拱墅区"}, {"330106", "西湖区"},
            {"320000", "江苏省"}, {"320100", "南京市"},
            {"320102", "玄武区"}, {"320104", "秦淮区"}, {"320106", "鼓楼区"},
            {"510000", "四川省"}, {"510100", "成都市"},
            {"510104", "锦江区"}, {"510105", "青羊区"}, {"510107", "武侯区"},
    };

    private Context context;
    private OnCityItemClickListener listener;

    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<String[]> shown = new ArrayList<>();
    private ProvinceBean province;
    private CityBean city;
    private boolean selected;

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        province = null;
        city = null;
        selected = false;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(shown.get(position));
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择省份")
                .setView(listView)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!selected && listener != null) {
                    listener.onCancel();
                }
            }
        });
        showLevel(null);
        dialog.show();
    }

    private void onPicked(String[] area) {
        if (province == null) {
            province = new ProvinceBean(area[0], area[1]);
            dialog.setTitle(area[1] + " - 选择城市");
            showLevel(area[0]);
        } else if (city == null) {
            city = new CityBean(area[0], area[1]);
            dialog.setTitle(province.getName() + city.getName() + " - 选择区县");
            showLevel(area[0]);
        } else {
            selected = true;
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, new DistrictBean(area[0], area[1]));
            }
        }
    }

    /** Lists the provinces (parent null) or the children of the given province or city code. */
    private void showLevel(String parent) {
        shown.clear();
        for (String[] area : AREAS) {
            String code = area[0];
            boolean match;
            if (parent == null) {
                match = code.endsWith("0000");
            } else if (parent.endsWith("0000")) {
                match = code.startsWith(parent.substring(0, 2)) && code.endsWith("00") && !code.endsWith("0000");
            } else {
                match = code.startsWith(parent.substring(0, 4)) && !code.endsWith("00");
            }
            if (match) {
                shown.add(area);
            }
        }
        adapter.clear();
        for (String[] area : shown) {
            adapter.add(area[1]);
        }
        adapter.notifyDataSetChanged();
    }
}
