/*
 * Binds editable rows for people who come along to an appointment, each with name, ID number,
 * phone and relation, and writes edits straight back into the shared bean list. Each input view
 * gets a tag holding its row's data index, and the watchers and the relation dialog read that tag
 * at the moment they fire. This keeps recycled rows writing to the item they are bound to now. A
 * field's TextWatcher is installed when the field gains focus and is swapped through a keyed tag,
 * so each key holds one live watcher. Clicks on the root, camera and newsletter views are
 * registered as child clicks for BaseQuickAdapter's listener.
 */
package com.prisanor.FeiNuoAgent.adapter.makeAnAppointment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.AccompanyingRelationshipBean;
import com.prisanor.FeiNuoAgent.utils.StreamTool;
import com.prisanor.FeiNuoAgent.view.widget.RelationDialog;

import java.util.List;

public class AccompanyingRelationshipAdapter extends BaseQuickAdapter<AccompanyingRelationshipBean,BaseViewHolder> {
    private CommodityTypeAdapterI commodityTypeAdapterI;
    /**
     * Starts at -2 and is only read and written through the accessors below.
     */
    private int selected = -2;
    /**
     * The same list passed to the superclass, so the beans that watchers change by index are the
     * ones later binds display.
     */
    private List<AccompanyingRelationshipBean> data;
    private AccompanyingRelationshipBean accompanyingBean;
    private boolean updateJudgment = true;

    public AccompanyingRelationshipAdapter(@LayoutRes int layoutResId, @Nullable List<AccompanyingRelationshipBean> data, AccompanyingRelationshipBean accompanyingBean) {
        super(layoutResId, data);
        this.data = data;
        this.accompanyingBean = accompanyingBean;
    }

    public CommodityTypeAdapterI getCommodityTypeAdapterI() {
        return commodityTypeAdapterI;
    }

    public void setCommodityTypeAdapterI(CommodityTypeAdapterI commodityTypeAdapterI) {
        this.commodityTypeAdapterI = commodityTypeAdapterI;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AccompanyingRelationshipBean item) {
        // Holders can be reused for other positions, which is why indexes travel in tags instead
        // of captured variables.
        helper.setIsRecyclable(true);
        LinearLayout llPoint = (LinearLayout) helper.getView(R.id.ll_point);
        LinearLayout llCamera = (LinearLayout) helper.getView(R.id.ll_camera);
        final EditText etName = (EditText) helper.getView(R.id.et_name);
        final EditText etId = (EditText) helper.getView(R.id.et_id);
        final EditText etMobilePhone = (EditText) helper.getView(R.id.et_mobile_phone);
        ImageView etNewsletter = (ImageView) helper.getView(R.id.et_newsletter);
        final LinearLayout llRelation = (LinearLayout) helper.getView(R.id.ll_relation);
        final TextView etRelation = (TextView) helper.getView(R.id.et_relation);
        // The item id gets the raw holder position, one more than the index stored in the tags
        // below.
        item.setId(helper.getPosition());

        if (item.isPoint()) {
            llPoint.setVisibility(View.VISIBLE);
        }else {
            llPoint.setVisibility(View.GONE);
        }
        // The holder position minus one is used directly as the data index, so holder position 1
        // edits data index 0. The tags are set before setText, so a watcher left from an earlier
        // focus already sees the new index when setText fires it.
        etName.setTag(helper.getPosition()-1);
        etId.setTag(helper.getPosition()-1);
        etMobilePhone.setTag(helper.getPosition()-1);
        llRelation.setTag(helper.getPosition()-1);
        etName.setText(item.getName());
        etId.setText(item.getIdCard());
        etMobilePhone.setText(item.getPhoneNumber());
        etRelation.setText(item.getRelation());


        // Shows a numeric keyboard for the phone field.
        etMobilePhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Each time the field gains focus, the TextWatcher added before is replaced, and the
        // watchers read the current tag so recycled rows write to the index they are bound to.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // findViewById on the focused EditText returns that same field, because its
                    // own id matches.
                    final EditText etname = ((EditText)view.findViewById(R.id.et_name));
                    replaceWatcher(etname, R.id.et_name, new TextWatcher() {
                        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override public void afterTextChanged(Editable s) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The data index comes from the tag of the current binding.
                            final int etnameid = (int) etname.getTag();
                            AccompanyingRelationshipBean accompanyingRelationshipBean = data.get(etnameid);
                            // The name is stored trimmed, while the ID and phone values below are
                            // stored as typed.
                            accompanyingRelationshipBean.setName(etname.getText().toString().trim());
                            data.set(etnameid, accompanyingRelationshipBean);
                        }});


                }
            }
        });

        llRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_relation);
                final TextView tvrelation = ((TextView)view.findViewById(R.id.et_relation));

                // The index is read when the row is clicked, so the dialog's choice goes to the
                // item bound at that moment.
                final int etrelationid = (int) layout.getTag();
                final RelationDialog relationDialog = new RelationDialog(mContext, R.style.Dialog_NoTitle);
                relationDialog.initView(new RelationDialog.IModeSelection() {
                    @Override
                    public void getMode(String relation) {
                        AccompanyingRelationshipBean accompanyingRelationshipBean = data.get(etrelationid);
                        accompanyingRelationshipBean.setRelation(relation);
                        data.set(etrelationid, accompanyingRelationshipBean);
                        // Both the bean and the visible text change here, so no list refresh is
                        // needed to show the new relation.
                        tvrelation.setText(relation);
                    }
                });
                relationDialog.show();
            }
        });

        etId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final EditText text = ((EditText)view.findViewById(R.id.et_id));
                    replaceWatcher(text, R.id.et_id, new TextWatcher() {
                        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override public void afterTextChanged(Editable s) {}
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            final int etnameidid = (int) text.getTag();
                            AccompanyingRelationshipBean accompanyingRelationshipBean = data.get(etnameidid);
                            // The raw CharSequence is stored, untrimmed.
                            accompanyingRelationshipBean.setIdCard(s.toString());
                            data.set(etnameidid, accompanyingRelationshipBean);
                        }});
                }
            }
        });

        etMobilePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    final EditText etmobilephone = ((EditText)view.findViewById(R.id.et_mobile_phone));
                    replaceWatcher(etmobilephone, R.id.et_mobile_phone, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String string = etmobilephone.getText().toString();
                            // When the filter changes the text, setText runs this watcher again,
                            // and that repeats until the filter's output equals its input. The
                            // cursor is then moved to the end.
                            String str = StreamTool.phoneNumberFilter(string.toString());
                            if (!string.equals(str)) {
                                etmobilephone.setText(str);
                                etmobilephone.setSelection(str.length());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // The R.id.et_newsletter resource id is used here only as a second tag key, so
                    // this saving watcher does not replace the filter watcher held under
                    // R.id.et_mobile_phone.
                    replaceWatcher(etmobilephone, R.id.et_newsletter, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Only texts of 11 characters or fewer are saved. If a 12th digit is
                            // typed, the bean keeps the previous 11-character value.
                            if (s.toString().length() <= 11){
                                final int etmobilephoneid = (int) etmobilephone.getTag();
                                AccompanyingRelationshipBean accompanyingRelationshipBean = data.get(etmobilephoneid);
                                accompanyingRelationshipBean.setPhoneNumber(s.toString());
                                data.set(etmobilephoneid, accompanyingRelationshipBean);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                }
            }
        });

        // These ids are reported to BaseQuickAdapter's item child click listener.
        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.ll_camera);
        helper.addOnClickListener(R.id.et_newsletter);
    }

    public void notifyData(){
        // Rebinds every row, which resets each field from its bean.
        notifyDataSetChanged();
    }

    /**
     * The tag key must be a resource id, as View.setTag(int, Object) requires. Removing the old
     * watcher before adding the new one keeps at most one watcher per key on the field.
     */
    private static void replaceWatcher(EditText editText, int key, TextWatcher watcher) {
        Object old = editText.getTag(key);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setTag(key, watcher);
        editText.addTextChangedListener(watcher);
    }

    public interface CommodityTypeAdapterI {
        //        商品分类接口回调
        void selectedItem(int position);
    }
}
