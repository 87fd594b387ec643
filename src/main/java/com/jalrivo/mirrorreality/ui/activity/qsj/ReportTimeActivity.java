/*
 * Shows the report entries for one user measurement, loaded from the server, and lets the user
 * open or delete an entry. start passes the measurement id and a status through the intent, and
 * beforeContentViewSet reads them back. initData attaches the adapter to the shared mList and then
 * calls getData. Tapping an item opens a web page for its measure id. A long press opens a confirm
 * dialog whose OK button sends a delete request, and on code 0 the entry is removed from mList.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ReportTimeAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.entity.ReportTimeListEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.util.ArrayList;
import java.util.List;

public class ReportTimeActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener{

    @InjectView(R.id.rv_report_time)
    RecyclerView rvReportTime;
    ReportTimeAdapter timeAdapter;

    /**
     * Backing list shared with timeAdapter. The adapter is built on this same list, and the click,
     * long-click and delete handlers index into it by adapter position, so it must stay in step
     * with what the adapter shows.
     */
    private List<ReportTimeListEntity.DataBean.ReportListsBean> mList = new ArrayList<>();
    /**
     * Read from the "user_measure_id" extra, and 0 if that extra is missing. It is sent both when
     * listing and when deleting.
     */
    private int mUserMeasureId;
    private DeleteRecordDialog deleteRecordDialog;
    /**
     * Put into the delete request's query string as it is. It is null if the starter left out
     * "status".
     */
    private String mStatus;

    /**
     * The extra keys here must match the ones read in beforeContentViewSet.
     */
    public static void start(Context mContext, int userMeasureId, String status){
        Intent starter = new Intent(mContext, ReportTimeActivity.class);
        starter.putExtra("user_measure_id", userMeasureId);
        starter.putExtra("status", status);
        mContext.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mUserMeasureId = intent.getIntExtra("user_measure_id", 0);
        mStatus = intent.getStringExtra("status");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_time;
    }

    @Override
    protected void initData() {
        setTitle("鉴定报告");
        rvReportTime.setLayoutManager(new LinearLayoutManager(this));
        timeAdapter = new ReportTimeAdapter(R.layout.item_report_time, mList);
        rvReportTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemLongClickListener(this);
        timeAdapter.setOnItemClickListener(this);
        // Runs after the adapter is attached, so results that arrive later are pushed to it
        // through setNewData.
        getData();
    }

    private void getData() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // The request sends the logged-in user id together with mUserMeasureId.
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("userMeasureId", mUserMeasureId);
        HttpClient.get("https://api.example/fashionIdentification/getAppraisalReportList", params, ReportTimeListEntity.class, new JsonCallback<ReportTimeListEntity>() {
            @Override
            public void onSuccess(ReportTimeListEntity bean) {
                super.onSuccess(bean);
                // If the response has no data or no report list, the exception is caught and
                // printed and the list stays as it was, which is empty on the first load.
                try{
                    // addAll appends, so a second call to getData would add the server's entries
                    // after the existing ones rather than replace them.
                    mList.addAll(bean.getData().getReportLists());
                    timeAdapter.setNewData(mList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("确定删除该条记录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpParams params = AsyncHttpHelp.getHttpParams();
                        // The delete parameters travel in the query string: status, the measure id
                        // of the entry at the long-pressed position, and mUserMeasureId. The
                        // position is captured when the dialog opens.
                        HttpClient.delete("https://api.example/fashionIdentification/deleteAppraisalReportList"+"?status="+mStatus+"&measureId="+mList.get(position).
                                getMeasureId()+"&userMeasureId="+mUserMeasureId, params, BaseBean.class, new JsonCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                super.onSuccess(bean);
                                // The dialog closes once any response body arrives. If onError
                                // runs instead, it stays open.
                                deleteRecordDialog.dismiss();
                                // Code 0 counts as success, and the row is removed locally instead
                                // of reloading from the server. Example: deleting position 1 of
                                // three entries leaves two, and the former position 2 moves to 1.
                                if (bean.getCode() == 0){
                                    mList.remove(position);
                                    timeAdapter.setNewData(mList);
                                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    // The ""+ prefix turns a null message into the text "null"
                                    // instead of passing null to the toast.
                                    Toast.makeText(mContext, ""+bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(int errorNo, String strMsg) {
                                super.onError(errorNo, strMsg);
                                Toast.makeText(mContext, ""+strMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
        // Returning true consumes the long press, so the item's normal click does not also fire.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens StyleToBodyWebActivity with the tapped entry's measure id.
        StyleToBodyWebActivity.start(mContext, mList.get(position).getMeasureId());
    }
}
