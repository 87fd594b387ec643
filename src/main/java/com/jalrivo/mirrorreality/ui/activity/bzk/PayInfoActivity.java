/*
 * Collects a client's age, sex, height, weight and a text description, checks them, lets the user
 * pick a priced service in a bottom popup, and then posts an order. beforeContentViewSet reads the
 * extras set by either start overload before initData wires the listeners, so showType and
 * serverCustomerId are ready for initData and onClick. Pressing the pay button validates the form,
 * requests the price list for serverCustomerId and shows the popup. The list field is shared by
 * that request, the adapter, chooseService and the confirm branch. Confirming takes the checked
 * row and calls createOrder, whose response is handed to a BottomPayPopup.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.mingle.widget.ShapeLoadingDialog;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ChooseServiceAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ServerOrderResultEntity;
import com.jalrivo.mirrorreality.entity.TeacherPriceEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.BottomChooseServicePopup;
import com.jalrivo.mirrorreality.widget.BottomPayPopup;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayInfoActivity extends BaseActivity implements PopupWindow.OnDismissListener{
    @InjectView(R.id.btn_pay_button)
    Button btn_pay_button;

    @InjectView(R.id.tv_to_example)
    TextView tv_to_example;

    @InjectView(R.id.et_age)
    EditText et_age;

    @InjectView(R.id.et_feedback)
    EditText et_feedback;

    @InjectView(R.id.et_tall)
    EditText et_tall;

    @InjectView(R.id.et_weight)
    EditText et_weight;

    @InjectView(R.id.sex_rg)
    RadioGroup sex_rg;
    @InjectView(R.id.male_rb)
    RadioButton male_rb;
    @InjectView(R.id.famale_rb)
    RadioButton famale_rb;

    /**
     * 0 means the male button and 1 the female button, as set by PayButtonListener. It stays 0
     * until the group reports a change, and it is sent as sexState+1.
     */
    private int sexState = 0;

    @InjectView(R.id.min_matcher)
    LinearLayout min_matcher;
    @InjectView(R.id.mid_matcher)
    LinearLayout mid_matcher;
    @InjectView(R.id.heigh_matcher)
    LinearLayout heigh_matcher;

    @InjectView(R.id.grade_matcher)
    LinearLayout grade_matcher;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;

    private ChooseServiceAdapter chooseServiceAdapter;
    private BottomChooseServicePopup bottomChooseServicePopup;

    private LinearLayout ll_popup;
    private TextView tv_sure;
    private RecyclerView rvService;
    /**
     * Kept as a field so that the cancel listener, built in the same expression, can dismiss the
     * dialog.
     */
    private DeleteRecordDialog deleteRecordDialog;

    //传递过来的相关信息
    private String serviceId;//服务ID

    private String showType;//跳转类型
    /**
     * Parsed from the otherCustomer_id extra, or overwritten by one of the three matcher rows. It
     * stays 0 when neither happened, which onClick rejects for type "2". It forms the price-list
     * request path and is sent with the order.
     */
    private int serverCustomerId;//老师的Id
    private String customerNickName;

    //问题 内容等等
    private Map<String,String> questionMap = null;
    private String content;
    private String serverQuestionOptionId;
    private String serverQuestionId;
    private String serverPrice;


    /**
     * Leaves content and both question ids null, so createOrder's request leaves out those three
     * parameters.
     */
    public static void start(Context context,String id,String type) {
        Intent intent = new Intent(context, PayInfoActivity.class);
        intent.putExtra("otherCustomer_id",id);
        intent.putExtra("SHOWTYPE",type);
        context.startActivity(intent);
    }
    /**
     * Every value travels as a string. A non-empty id must parse as an int in
     * beforeContentViewSet.
     */
    public static void start(Context context,String id,String type,String content,String serverQuestionOptionId,String serverQuestionId) {
        Intent intent = new Intent(context, PayInfoActivity.class);
        intent.putExtra("otherCustomer_id",id);
        intent.putExtra("SHOWTYPE",type);
        intent.putExtra("content",content);
        intent.putExtra("serverQuestionOptionId",serverQuestionOptionId);
        intent.putExtra("serverQuestionId",serverQuestionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Runs before the layout is set, so only window styling and extras are handled here and no
        // views are touched.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // An absent or empty id leaves serverCustomerId at 0. For example, "65" becomes 65.
        if(i.getStringExtra("otherCustomer_id")!=null&&!i.getStringExtra("otherCustomer_id").isEmpty()) {
            serverCustomerId = Integer.parseInt(i.getStringExtra("otherCustomer_id"));
        }
        showType = i.getStringExtra("SHOWTYPE");
        content = i.getStringExtra("content");
        if(i.getStringExtra("serverQuestionOptionId")!=null) {
            serverQuestionOptionId = i.getStringExtra("serverQuestionOptionId");
        }
        if(i.getStringExtra("serverQuestionId")!=null) {
            serverQuestionId = i.getStringExtra("serverQuestionId");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_info;
    }

    @Override
    protected void initData() {
        // Relies on the injected views already being bound, since every listener below is attached
        // to one of them.
        setTitle("基本信息填写");
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Above 200 characters the toast is shown and the text is cut back to 200.
                if(et_feedback.getText().toString().length()>200) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"字数已达上限");
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete edits the text again, so the watcher runs once more with exactly 200
                // characters and the counter shows 200/200.
                if(et_feedback.getText().toString().length()>200) {
                    editable.delete(200, editable.length());
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length()+"/200");
            }
        });

        // For type "1" the grade rows are hidden and onClick does not require a grade. Any other
        // value shows them.
        if(showType.equals("1")) {
            //隐藏等级选择
            grade_matcher.setVisibility(View.GONE);
        }else {
            grade_matcher.setVisibility(View.VISIBLE);
        }

        bottomChooseServicePopup = new BottomChooseServicePopup(mContext);
        // The popup's views are looked up once here and reused each time it opens.
        rvService = bottomChooseServicePopup.getMenuView().findViewById(R.id.rv_service);
        ll_popup = bottomChooseServicePopup.getMenuView().findViewById(R.id.ll_popup);
        tv_sure = bottomChooseServicePopup.getMenuView().findViewById(R.id.tv_sure);

        rvService.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the shared list, so getPriceList and chooseService mutate that
        // list and then call setNewData.
        chooseServiceAdapter = new ChooseServiceAdapter(R.layout.item_choose_service, list);
        rvService.setAdapter(chooseServiceAdapter);
        chooseServiceAdapter.setOnItemClickListener((adapter, view, position) -> chooseService(adapter, view, position));
        // Because the activity is the dismiss listener, every way of closing the popup restores
        // the dimming through onDismiss.
        bottomChooseServicePopup.setOnDismissListener(this);

        // 监听事件
        tv_sure.setOnClickListener(this);
        btn_pay_button.setOnClickListener(this);
        tv_to_example.setOnClickListener(this);
        sex_rg.setOnCheckedChangeListener(new PayButtonListener());
        //分段选择器监听
        min_matcher.setOnClickListener(this);
        mid_matcher.setOnClickListener(this);
        heigh_matcher.setOnClickListener(this);


    }

    /**
     * Unchecks every row and then flips the tapped row, which is now false, so the tapped row
     * always ends up checked. At most one row is checked at a time. For example, tapping row 1 and
     * then row 2 leaves only row 2 checked, and tapping a checked row keeps it checked.
     */
    private void chooseService(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        for(TeacherPriceEntity.DataBean data: list) {
            data.setChecked(false);
        }
        list.get(position).setChecked(!list.get(position).isChecked());
        chooseServiceAdapter.setNewData(list);
    }

    /**
     * One instance is shared by the adapter, the price request, chooseService and the tv_sure
     * branch.
     */
    List<TeacherPriceEntity.DataBean> list = new ArrayList<>();

    // 获取价格
    private void getPriceList(View v){
        HttpClient.get("https://api.example/server/getServerPriceList/"+serverCustomerId,
                null,
                TeacherPriceEntity.class,
                new JsonCallback<TeacherPriceEntity>(){
                    @Override
                    public void onSuccess(TeacherPriceEntity bean) {
                        super.onSuccess(bean);
                        list.clear();
                        list.addAll(bean.getData());
                        for(TeacherPriceEntity.DataBean data: list) {
                            data.setChecked(false);
                        }
                        chooseServiceAdapter.setNewData(list);

                        // From four items up, the list height is capped at four rows, measured
                        // from a row made on its own, as the new rows are not laid out yet. For
                        // example, 60 px rows give 240 px. The params type expects a RelativeLayout
                        // parent.
                        if(list.size() >= 4){
                            View row = getLayoutInflater().inflate(R.layout.item_choose_service, rvService, false);
                            row.measure(0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    row.getMeasuredHeight()*4);
                            rvService.setLayoutParams(layoutParams);
                            rvService.requestLayout();
                        }
                    }
                });
    }


    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    /**
     * Sets the window alpha, from 0.0 to 1.0, with FLAG_DIM_BEHIND. onClick passes 0.4 when the
     * popup opens, and onDismiss passes 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams  lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * item点击事件
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each matcher row highlights itself and resets the other two. It also sets
            // serverCustomerId to a fixed id, which replaces any id that came from the intent.
            case R.id.min_matcher:
                min_matcher.setBackgroundResource(R.drawable.background_shadow_color);
                mid_matcher.setBackgroundResource(R.drawable.background_shadow);
                heigh_matcher.setBackgroundResource(R.drawable.background_shadow);
                serverCustomerId = 3863;
                break;
            case R.id.mid_matcher:
                min_matcher.setBackgroundResource(R.drawable.background_shadow);
                mid_matcher.setBackgroundResource(R.drawable.background_shadow_color);
                heigh_matcher.setBackgroundResource(R.drawable.background_shadow);
                serverCustomerId = 65;
                break;
            case R.id.heigh_matcher:
                min_matcher.setBackgroundResource(R.drawable.background_shadow);
                mid_matcher.setBackgroundResource(R.drawable.background_shadow);
                heigh_matcher.setBackgroundResource(R.drawable.background_shadow_color);
                serverCustomerId = 1051;
                break;
            case R.id.btn_pay_button:

                // The checks run in order and stop at the first failure through break, so no
                // request is made and no popup is shown. Age only has to be non-empty.
                if(et_age.getText()==null||et_age.getText().length()==0) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确年龄");
                    break;
                }
                // The empty test comes first with ||, so parseInt never sees empty text. Heights
                // from 55 to 230 inclusive pass. For example, 230 passes while 231 and 54 fail.
                if(et_tall.getText()==null||et_tall.getText().length()==0||Integer.parseInt(et_tall.getText().toString())>230||
                        Integer.parseInt(et_tall.getText().toString())<55) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确身高");
                    break;
                }
                // Weights from 20 to 360 inclusive pass. For example, 360 passes and 361 fails.
                if(et_weight.getText()==null||et_weight.getText().length()==0||Integer.parseInt(et_weight.getText().toString())>360||
                        Integer.parseInt(et_weight.getText().toString())<20) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入正确体重");
                    break;
                }

                if(et_feedback.getText()==null||et_feedback.getText().length()==0) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"请输入描述信息");
                    break;
                }
                // A matcher choice is required only for type "2". For other types serverCustomerId
                // may stay as the intent set it.
                if(showType.equals("2")) {
                    if(serverCustomerId==0) {
                        T.showToastInGravity(mContext,Gravity.CENTER,"请选择搭配师等级");
                        break;
                    }
                }
                //弹出点单
                getPriceList(v);
                BuriedPointUtil.goMTAPointThing(mContext,"discover_serve_click","选择服务", "OK");

                // The window is dimmed before the popup is shown, and onDismiss undoes it.
                backgroundAlpha(0.4f);
                bottomChooseServicePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.tv_sure:
                // Takes the first checked row. chooseService keeps at most one row checked, so
                // this is the user's pick.
                TeacherPriceEntity.DataBean chooseData = null;
                boolean hasChoose = false;
                for(TeacherPriceEntity.DataBean data: list){
                    if(data.isChecked()){
                        chooseData = data;
                        hasChoose = true;
                        break;
                    }
                }
                // With no row checked, the popup stays open and no order is made.
                if(!hasChoose) {
                    T.showToastInGravity(mContext,Gravity.CENTER,"请选择服务套餐");
                    break;
                }else {
                    // Dismissing the popup fires onDismiss, which restores full alpha before the
                    // order request starts.
                    bottomChooseServicePopup.dismiss();
                    Map<String,String> map = new HashMap<>();
                    HttpParams httpParams = new HttpParams();

                    httpParams.put("age",et_age.getText().toString());
                    // The male button, or no change at all, is sent as 1, and the female button is
                    // sent as 2.
                    httpParams.put("gender",sexState+1);
                    httpParams.put("height",et_tall.getText().toString());
                    httpParams.put("weight",et_weight.getText().toString());
                    if(content!=null) {
                        httpParams.put("content",content);
                    }
                    if(serverQuestionId!=null) {
                        httpParams.put("serverQuestionId",serverQuestionId);
                    }

                    if(serverQuestionOptionId!=null) {
                        httpParams.put("serverQuestionOptionId",serverQuestionOptionId);
                    }

                    // The active price wins when it is non-null and non-empty. For example, a
                    // regular price of "99" and an active price of "69" sends "69". The chosen
                    // string is also passed to the pay popup.
                    if(chooseData.getServerActivePrice()!=null&&chooseData.getServerActivePrice().length()!=0) {
                        //有活动价
                        createOrder(chooseData.getServerActivePrice(),Integer.toString(chooseData.getServerId()),httpParams);
                    }else {
                        createOrder(chooseData.getServerPrice(),Integer.toString(chooseData.getServerId()),httpParams);
                    }
                }

                break;

            case  R.id.tv_to_example:
                AddExampleActivity.start(mContext);
                break;
        }
    }


    /**
     * Completes params with the requester id from SPUtil, serverCustomerId, the description text,
     * the price and the service id, and then posts the order. The loading dialog is dismissed in
     * both onSuccess and onError, so it never outlives the request.
     */
    private void createOrder(String price,String serverid,HttpParams params) {
        ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext,"生成订单中...");
        shapeLoadingDialog.show();
        params.put("advisoryCustomerId", SPUtil.getUserId(mContext));
        params.put("serverCustomerId",serverCustomerId);
        params.put("advisoryQuestion",et_feedback.getText().toString());
        params.put("serverPrice",price);
        params.put("serverId",serverid);
        HttpClient.post("https://api.example/server/createServerOrder",
                params,
                ServerOrderResultEntity.class, // 返回对象
                new JsonCallback<ServerOrderResultEntity>(){
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(ServerOrderResultEntity bean){
                        super.onSuccess(bean);
                        shapeLoadingDialog.dismiss();
                        // The pay popup receives this activity, the price that was actually sent
                        // and the server's order result.
                        BottomPayPopup BottomPopup = new BottomPayPopup(PayInfoActivity.this,mContext,price,bean);
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .asCustom(BottomPopup)
                                .show();
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        shapeLoadingDialog.dismiss();
                        T.showToastInGravity(mContext, Gravity.CENTER,strMsg);
                    }
                });
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * 按钮状态控制
     * */
    private class PayButtonListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.male_rb:
                    sexState = 0;
                    break;
                case R.id.famale_rb:
                    sexState = 1;
                    break;
            }
        }
    }

    @Override
    public void onLeftClick() {
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing MatcherServerActivity as well means confirming leaves both
                        // screens, not just this one.
                        if(MatcherServerActivity.instance!=null) {
                            MatcherServerActivity.instance.finish();
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    @Override
    public void onBackPressed() {
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(MatcherServerActivity.instance!=null) {
                            MatcherServerActivity.instance.finish();
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }
}
