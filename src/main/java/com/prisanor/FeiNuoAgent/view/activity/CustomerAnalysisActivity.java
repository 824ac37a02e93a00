/*
 * Shows a customer's analysis. The activity asks a CustomerAnalysisPresenter for data on the
 * customer id from the launching intent, and the presenter answers through getAnalysis. There the
 * named counts are drawn as a radar chart, then reordered with the largest count first and shown
 * in a three-column grid. printArray gives a count's position in the sorted numsOne array, and the
 * sort turns that position into a letter.
 */
package com.prisanor.FeiNuoAgent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.CustomerAnalysisAdapter;
import com.prisanor.FeiNuoAgent.bean.CustomerAnalysisBean;
import com.prisanor.FeiNuoAgent.iView.CustomerAnalysisIView;
import com.prisanor.FeiNuoAgent.presenter.CustomerAnalysisPresenter;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rorbin.q.radarview.RadarData;
import rorbin.q.radarview.RadarView;

/**
 * 客户分析界面
 */
public class CustomerAnalysisActivity extends BaseActivity implements View.OnClickListener, CustomerAnalysisIView {

    private View viewBack;
    private TextView actionbarTitle;
    //客户雷达分析
    private RecyclerView recyclerView;
    private RadarView radarView;
    /**
     * Read from the intent extra "customerId"; it is -1 when the extra is absent, and that value
     * is still sent to the presenter.
     */
    private int customerId;

    private CustomerAnalysisPresenter customerAnalysisPresenter;
    private CustomerAnalysisAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_analysis);
        initViews();

        customerId = getIntent().getIntExtra("customerId", -1);
        customerAnalysisPresenter = new CustomerAnalysisPresenter();
        // The view is attached before the request so the presenter has a target for getAnalysis.
        customerAnalysisPresenter.attachView(this);
        customerAnalysisPresenter.getCustomerAnalysis(customerId);
    }

    private void initViews() {
        viewBack = findViewById(R.id.view_back_icon);
        actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText("客户分析");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        radarView = (RadarView) findViewById(R.id.radarView);

        viewBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.view_back_icon: // 返回
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void getAnalysis(CustomerAnalysisBean.RetvalueBean bean, int[] numsOne) {

        //雷达分析
        List<String> tags = new ArrayList<>();//tag
        List<Integer> nums = new ArrayList<>();//num

        List<Float> nbs = new ArrayList<>();
        // Tags and values are read before the list is reordered below, so the radar vertices keep
        // the order the list arrived in.
        for (int i = 0; i < bean.getList().size(); i++) {
            tags.add(bean.getList().get(i).getName());
            nums.add(bean.getList().get(i).getNum());
        }

        for (int j = 0; j < nums.size(); j++) {
            int b = nums.get(j);
            // RadarData is built from Float values, so each integer count is widened here.
            nbs.add((float) b);
        }
        String[] nStrings = new String[]{};
        Collections.addAll(tags,nStrings);

        radarView.setVertexText(tags);


        List<Integer> ints = new ArrayList<>();
        // One placeholder icon per vertex, six entries in all.
        Integer[] nInteger = new Integer[]{R.mipmap.none, R.mipmap.none, R.mipmap.none, R.mipmap.none, R.mipmap.none, R.mipmap.none};
        Collections.addAll(ints, nInteger);
        radarView.setVertexIconResid(ints);
        Float[] floats = new Float[]{};
        Collections.addAll(nbs, floats);
        RadarData radarData = new RadarData(nbs);
        radarView.addData(radarData);
        radarView.animeValue(0);

        //排序
        //定义好一个顺序
        String[] strs = {"A", "B", "C", "D", "F", "G", "H", "I", "J"};

        //冒泡排序，将numsOne升序排列
        for (int i = 0; i < numsOne.length - 1; i++) {/* 外循环为排序趟数 */
            // Sorts the caller's numsOne array in place, ascending. Each pass moves the largest
            // remaining value to the end, so pass i can stop i places earlier.
            for (int j = 0; j < numsOne.length - 1 - i; j++) { /* 内循环为每趟比较的次数 */
                if (numsOne[j] > numsOne[j + 1]) { //相邻元素比较，若逆序则交换（升序为左大于右，降序反之）
                    int temp = numsOne[j + 1];
                    numsOne[j + 1] = numsOne[j];
                    numsOne[j] = temp;
                }
            }

        }

        //得到客户等级列表
        List<CustomerAnalysisBean.RetvalueBean.ListBean> list = bean.getList();
        //给list按照numsOne中的特定规则进行排序

        Collections.sort(list, new Comparator<CustomerAnalysisBean.RetvalueBean.ListBean>() {
            // A count maps to its index in the sorted numsOne, and that index maps to a letter.
            // Letters are compared in reverse, so larger counts come first. With numsOne {5, 2, 9}
            // sorted to {2, 5, 9}, count 9 gives index 2 and letter C, and count 2 gives A, so the
            // 9 item sorts first. Equal counts get the same letter and keep their order, because
            // Collections.sort is stable.
            @Override
            public int compare(CustomerAnalysisBean.RetvalueBean.ListBean o1, CustomerAnalysisBean.RetvalueBean.ListBean o2) {
                //得到字母
                String letter1 = strs[printArray(numsOne, o1.getNum())];
                String letter2 = strs[printArray(numsOne, o2.getNum())];
                //按字母进行倒序排序
                return Collator.getInstance(Locale.CHINESE).compare(letter2, letter1);

            }
        });


        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);

        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same list object that was just sorted.
        adapter = new CustomerAnalysisAdapter(this,list);
        recyclerView.setAdapter(adapter);


    }
    //得到在原来元素在排序后的索引位置（与期望的索引相匹配）
    public static int printArray(int[] nums, int num) {
        // Linear scan for the first element equal to num. With duplicates the earliest index wins,
        // and -1 is returned when num is not present.
        int result = -1;
        for (int i=0;i<nums.length;i++) {
            if (nums[i]==num) {
                result = i;
                break;
            }
        }
        return result;
    }

}
