/*
 * Shows one Selectzonebit as a single-row list, or shows an empty-state panel when the item's id
 * is -1. The item is passed to the constructor and is kept across recreation in the instance-state
 * Bundle under "selectzonebits". initView builds the row data first and then the RecyclerView and
 * adapter from that data. Tapping the row's image opens LookBigPicActivity with that one image.
 */
package com.prisanor.FeiNuoAgent.view.fragment.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectDynamicAdapter;
import com.prisanor.FeiNuoAgent.bean.ImageAppreciationBean;
import com.prisanor.FeiNuoAgent.bean.ProjectDynamicBean;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.view.activity.img.LookBigPicActivity;
import com.prisanor.FeiNuoAgent.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import telvofen.dcloud.io.basis.utils.http.HttpNetworkUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

@SuppressLint("ValidFragment")
public class LocationCompleteSetFragment extends BaseFragment {


    private RecyclerView mRvLocationCompleteSetDetails;
    /**
     * The item to display. initView reads it, so it must be set by the constructor or restored in
     * onCreate before the view is built.
     */
    Selectzonebit selectzonebits;
    /**
     * Backing rows for the adapter: one entry when the item has a real id, and none when its id is
     * -1.
     */
    private List<ProjectDynamicBean> locationSupportingArticle;
    private RelativeLayout rlEmpty;
    private ImageView mIv;
    private TextView mTv;

    /**
     * The system recreates the fragment through this constructor; onCreate then takes back the
     * values that onSaveInstanceState kept.
     */
    public LocationCompleteSetFragment() {
    }

    /**
     * Keeps the item for display. Recreation goes through the empty constructor, and
     * onSaveInstanceState and onCreate carry the item across it.
     */
    @SuppressLint("ValidFragment")
    public LocationCompleteSetFragment(Selectzonebit selectzonebits) {
        this.selectzonebits = selectzonebits;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. On a first start the constructor has already
        // set the field, so it is left as it is.
        if (savedInstanceState != null) {
            selectzonebits = (Selectzonebit) savedInstanceState.getSerializable("selectzonebits");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selectzonebits", selectzonebits);
    }
    @Override
    protected void initView(View view) {
        rlEmpty = (RelativeLayout)view.findViewById( R.id.rl_empty );
        mIv = (ImageView)view.findViewById( R.id.iv );
        mTv= (TextView)view.findViewById( R.id.tv );
        rlEmpty.setVisibility( View.GONE );
        // getdata must run before setListe, because setListe hands locationSupportingArticle to
        // the adapter. The RecyclerView is only looked up afterwards.
        getdata();
        mRvLocationCompleteSetDetails = (RecyclerView) view.findViewById(R.id.rv_location_complete_set_details);
        setListe();


    }
    /**
     * Builds the row list and sets the empty panel. An id of -1 leaves the list empty and shows
     * the panel; any other id adds one ProjectDynamicBean made from the image, title and content,
     * with null as the fourth argument.
     */
    private void getdata(){
            locationSupportingArticle = new ArrayList<ProjectDynamicBean>();
            if (selectzonebits.getId()!=-1){
                rlEmpty.setVisibility( View.GONE );
                locationSupportingArticle.add( new ProjectDynamicBean( selectzonebits.getImg(),selectzonebits.getTitle(),selectzonebits.getContent(), null) );
            }else {
                rlEmpty.setVisibility( View.VISIBLE );
                // When HttpNetworkUtil reports a network state of 0, the load-error icon and text
                // are shown; for any other value, the no-data icon and text are shown.
                if (HttpNetworkUtil.getNetworkState( HttpUtils.getAppContext())==0){
                    mIv.setImageResource( R.mipmap.load_error_icon );
                    mTv.setText( "加载失败" );
                }else{
                    mIv.setImageResource( R.mipmap.no_data_icon );
                    mTv.setText( "暂无内容" );
                }
            }
    }


    private void setListe(){
        mRvLocationCompleteSetDetails.setLayoutManager(new LinearLayoutManager(getActivity()));

        ProjectDynamicAdapter projectDynamicAdapter = new ProjectDynamicAdapter(getActivity(), locationSupportingArticle, R.layout.item_project_dynamic);
        mRvLocationCompleteSetDetails.setAdapter(projectDynamicAdapter);
        projectDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the xciv child view react; clicks on any other child are ignored.
                if (view.getId()==R.id.xciv){
                    ArrayList<ImageAppreciationBean> list = new ArrayList<>();
                    // The viewer gets a one-image list built from the item's image rather than
                    // from the tapped row. The row position is passed as the start index, and it
                    // is 0 because the list holds at most one row.
                    list.add(new ImageAppreciationBean(selectzonebits.getImg()));
                    Intent intent = new Intent( getContext(), LookBigPicActivity.class);
                    intent.putExtra( "look_img_big_one",list );
                    intent.putExtra( "img_big_pic_subscript",position );
                    intent.putExtra( "img_big_pic_save",false );
                    intent.putExtra( "img_big_pic_local",false );
                    intent.putExtra( "img_big_pic_local_capacity",true );
                    startActivity( intent );
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_lacation_complete_set;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
}
