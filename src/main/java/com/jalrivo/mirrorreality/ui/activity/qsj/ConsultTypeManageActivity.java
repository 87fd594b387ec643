/*
 * Screen that lets a customer turn four consultation services on or off. On start, getData fetches
 * the customer's advisory settings and sets each switch from the open flag of the service whose
 * name it matches. onCheckedChanged copies switch changes back into that fetched list by the same
 * names. Saving in onRightText ignores the list and reads the switches directly, posts the numeric
 * ids 1 to 4 of the checked ones, and closes the screen on success. The customer id comes from
 * SPUtil in both requests.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.AdvisoryEntity;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SwitchButton;

import java.util.List;

/**
 * @description 咨询类型管理页
 */

public class ConsultTypeManageActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @InjectView(R.id.sb_zfsj)
    SwitchButton sb_zfsj;
    @InjectView(R.id.sb_fzsj)
    SwitchButton sb_fzsj;
    @InjectView(R.id.sb_cydp)
    SwitchButton sb_cydp;
    @InjectView(R.id.sb_tjxp)
    SwitchButton sb_tjxp;

    /**
     * Server entries from the last successful getData. It is null until then and is edited in
     * place by onCheckedChanged.
     */
    private List<AdvisoryEntity.DataBean.ServerListBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_type_manage;
    }

    @Override
    protected void initData() {
        setTitle("咨询类型管理");
        setRight(R.menu.menu_right_save);
        getData();
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Each checked switch appends its fixed id and a comma, in this order: sb_zfsj is 1,
        // sb_fzsj 2, sb_cydp 3, sb_tjxp 4.
        StringBuilder sb = new StringBuilder();
        if (sb_zfsj.isChecked()) {
            sb.append(1);
            sb.append(",");
        }
        if (sb_fzsj.isChecked()) {
            sb.append(2);
            sb.append(",");
        }
        if (sb_cydp.isChecked()) {
            sb.append(3);
            sb.append(",");
        }
        if (sb_tjxp.isChecked()) {
            sb.append(4);
            sb.append(",");

        }
        // Drops the trailing comma. For example, with zfsj and cydp checked the builder holds
        // "1,3," and becomes "1,3". With nothing checked the builder stays empty and an empty
        // serverIds is sent.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverIds", sb.toString());
        HttpClient.post("https://api.example/server/updateServer", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                // The screen closes only after the server answers with success. The toast and
                // finish run inside a catch that only prints any exception.
                try {
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Launches this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ConsultTypeManageActivity.class);
        context.startActivity(starter);
    }

    private void getData() {
        // Fetches the settings by appending the user id to the path, and passes no query
        // parameters.
        HttpClient.get("https://api.example/server/getAdvisorySetting/" + SPUtil.getUserId(mContext), null, AdvisoryEntity.class, new JsonCallback<AdvisoryEntity>() {
            @Override
            public void onSuccess(AdvisoryEntity bean) {
                super.onSuccess(bean);
                try {
                    mList = bean.getData().getServerList();
                    // Matches each entry by its exact service name, and each name is tied to one
                    // switch, matching the ids used on save. Names with no switch are skipped, and
                    // if a name repeats, the last entry wins.
                    for (AdvisoryEntity.DataBean.ServerListBean serverListBean : mList) {
                        switch (serverListBean.getServerName()) {
                            case "整体形象设计":
                                sb_cydp.setChecked(serverListBean.isIfOpen());
                                break;
                            case "定制专属穿搭":
                                sb_fzsj.setChecked(serverListBean.isIfOpen());
                                break;
                            case "单套个性穿搭":
                                sb_zfsj.setChecked(serverListBean.isIfOpen());
                                break;
                            case "全年搭配顾问":
                                sb_tjxp.setChecked(serverListBean.isIfOpen());
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Uses the same name-to-switch pairing as getData and assumes mList was already filled.
        // Every entry with the matching name gets the new state.
        switch (view.getId()) {
            case R.id.sb_zfsj:
                for (AdvisoryEntity.DataBean.ServerListBean serverListBean : mList) {
                    if (serverListBean.getServerName().equals("单套个性穿搭")) {
                        serverListBean.setIfOpen(isChecked);
                    }
                }
                break;
            case R.id.sb_fzsj:
                for (AdvisoryEntity.DataBean.ServerListBean serverListBean : mList) {
                    if (serverListBean.getServerName().equals("定制专属穿搭")) {
                        serverListBean.setIfOpen(isChecked);
                    }
                }
                break;
            case R.id.sb_cydp:
                for (AdvisoryEntity.DataBean.ServerListBean serverListBean : mList) {
                    if (serverListBean.getServerName().equals("整体形象设计")) {
                        serverListBean.setIfOpen(isChecked);
                    }
                }
                break;
            case R.id.sb_tjxp:
                for (AdvisoryEntity.DataBean.ServerListBean serverListBean : mList) {
                    if (serverListBean.getServerName().equals("全年搭配顾问")) {
                        serverListBean.setIfOpen(isChecked);
                    }
                }
                break;
            default:
                break;
        }
    }
}
