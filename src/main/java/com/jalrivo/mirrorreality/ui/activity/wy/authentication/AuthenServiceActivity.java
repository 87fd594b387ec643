/*
 * Lets a user pick personal tags and service types for an id and submits the picked ids. The base
 * class calls beforeContentViewSet, which reads the id extra, before initData, which falls back to
 * the saved user id, sets up both multi-select label views and requests the lists. The response
 * fills tagList and serverList, setData turns them into label texts in the same order, and each
 * label click reruns checkNext to rebuild the id lists and gate the next button. Success in upData
 * returns result code 2 and finishes; back or the toolbar arrow asks for confirmation first.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.AuthenBean.MasterServerBean;
import com.jalrivo.mirrorreality.bean.AuthenBean.MasterTagBean;
import com.jalrivo.mirrorreality.bean.AuthenBean.TagAndServerBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.util.ArrayList;
import java.util.List;

public class AuthenServiceActivity extends BaseActivity {

    @InjectView(R.id.labels_service)
    LabelsView labels_service;
    @InjectView(R.id.labels_tag)
    LabelsView labels_tag;
    @InjectView(R.id.rl_next)
    RelativeLayout rl_next;

    /**
     * Filled only by the list response; checkNext maps selected label positions straight into
     * these lists, so their order must match tags and services.
     */
    private List<MasterTagBean> tagList;
    private List<MasterServerBean> serverList;

    /**
     * Label texts built in setData in the same order as tagList and serverList, so a label's
     * position is also its index in those lists.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> services = new ArrayList<>();

    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Recomputed from scratch on every checkNext, then sent as they are by upData.
     */
    private List<Integer> tagIds = new ArrayList<>();
    private List<Integer> serviceIds = new ArrayList<>();
    /**
     * Comes from the id intent extra; when absent, initData replaces it with the stored user id
     * before any request uses it.
     */
    private String nextId;
    /**
     * Set only by checkNext: true when at least three tags and at least one service are selected.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        nextId = i.getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenservice;
    }

    @Override
    protected void onLeftClick() {
        // Rebuilt on every press and kept in the field so the cancel listener can dismiss this
        // same instance; confirming finishes the activity without saving.
        deleteRecordDialog = new DeleteRecordDialog(mContext)
                .builder()
                .setView("返回上一步将丢失当前编辑，是否返回？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteRecordDialog.dismiss();
                            }
                        });
        deleteRecordDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the toolbar arrow; super.onBackPressed is not called, so leaving
        // happens only through the confirm button's finish.
        deleteRecordDialog = new DeleteRecordDialog(mContext)
                .builder()
                .setView("返回上一步将丢失当前编辑，是否返回？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteRecordDialog.dismiss();
                            }
                        });
        deleteRecordDialog.show();
    }

    @Override
    protected void initData() {
        setTitle("服务范围");

        // Only when no id extra was passed in the intent.
        if (nextId == null) {
            nextId = SPUtil.getUserId(mContext);
        }
        // The reply comes back through a callback, so the labels are filled later in setData; the
        // limits set below apply once they appear.
        getTagAndServerList();
        labels_tag.setSelectType(LabelsView.SelectType.MULTI);
        // Tags allow 3 to 9 selections, matching the at-least-three rule in checkNext and upData.
        labels_tag.setMaxSelect(9);
        labels_tag.setMinSelect(3);
        labels_service.setSelectType(LabelsView.SelectType.MULTI);
        labels_service.setMaxSelect(6);
        labels_service.setMinSelect(1);
        labels_tag.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label's color follows its selected state, white when selected and gray
                // otherwise, and then the button gate is recomputed.
                if (label.isSelected()) {
                    label.setTextColor(getResources().getColor(R.color.white));
                } else {
                    label.setTextColor(getResources().getColor(R.color.gray));
                }
                checkNext();
                Log.d("bzk---- ", "onLabelClick: 1111111" + label.getText());
            }
        });
        labels_service.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Same coloring and gate as the tag listener, applied to service labels.
                if (label.isSelected()) {
                    label.setTextColor(getResources().getColor(R.color.white));
                } else {
                    label.setTextColor(getResources().getColor(R.color.gray));
                }
                checkNext();
                Log.d("bzk---- ", "onLabelClick: 22222222222" + label.getText());
            }
        });
        rl_next.setOnClickListener(this);
    }

    /**
     * 获取标签和服务范围
     */
    private void getTagAndServerList() {
        PXSJApi.getTagAndServerList(nextId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getTag.t=nextId=" + nextId + "data=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // A missing code counts as failure and shows the server message instead of the
                    // labels.
                    if (result.code != null && result.code == 0) {
                        TagAndServerBean tagAndServer = JsonCommon.PaseTBean(t, TagAndServerBean.class);
                        tagList = tagAndServer.getMasterTagList();
                        serverList = tagAndServer.getServerList();
                        // setData appends to tags and services, which start empty.
                        setData();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        // A null or empty tag list hides the tag view; the service list has no such branch, so its
        // view keeps the visibility from the layout.
        if (tagList != null && tagList.size() > 0) {
            for (MasterTagBean mt : tagList) {
                tags.add(mt.tagContent);
            }
            labels_tag.setVisibility(View.VISIBLE);
            labels_tag.setLabels(tags, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        } else {
            labels_tag.setVisibility(View.GONE);
        }
        if (serverList != null && serverList.size() > 0) {
            for (MasterServerBean ms : serverList) {
                services.add(ms.serverName);
            }
            labels_service.setVisibility(View.VISIBLE);
            labels_service.setLabels(services, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }
        // Run once after filling so the button state matches the freshly set labels.
        checkNext();
    }

    private void checkNext() {
        tagIds.clear();
        serviceIds.clear();
        // getSelectLabels returns positions, which index tagList directly because tags was built
        // from it in order; for example positions 0, 2 and 5 add the masterTagIds of those three
        // entries.
        for (Integer position : labels_tag.getSelectLabels()) {
            // The id is cast to int before boxing into the list sent to the server.
            tagIds.add(Integer.valueOf((int) tagList.get(position).masterTagId));
            Log.d("bzk===", "tagsList: " + tagList.get(position).tagContent);
        }
        for (Integer position : labels_service.getSelectLabels()) {
            serviceIds.add(Integer.valueOf((int) serverList.get(position).serverId));
            Log.d("bzk===", "serviceList: " + serverList.get(position).serverName);
        }
        // Example: 3 tags and 1 service give 3 > 2 and 1 > 0, so full opacity and isNext true;
        // with 2 tags the button drops to 0.6 alpha and isNext becomes false.
        if (tagIds.size() > 2 && serviceIds.size() > 0) {
            rl_next.setAlpha(1f);
            isNext = true;
        } else {
            rl_next.setAlpha((float) 0.6);
            isNext = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_next:
                // A dimmed button still receives clicks; isNext decides between submitting and the
                // incomplete-information toast.
                if (isNext) {
                    upData();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;
        }
    }

    /**
     * 提交资料
     */
    private void upData() {
        // Rechecks the limits checkNext uses, services first, so the toast names the service
        // shortfall before the tag one.
        if (serviceIds.size() < 1) {
            T.showToastInGravity(mContext, Gravity.CENTER, "服务类型至少选择一个");
            return;
        }
        if (tagIds.size() < 3) {
            T.showToastInGravity(mContext, Gravity.CENTER, "个人标签至少选择三个");
            return;
        }
        showLoadingDialog("提交中···");
        // Sends the id lists built by the most recent checkNext.
        PXSJApi.submitTagAndServer(nextId, serviceIds, tagIds, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The loading dialog is closed before parsing so it goes away whatever the reply
                // says.
                dismissLoadingDialog();
                L.i("data.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        final Intent intent = new Intent();
                        // Result code 2 with an empty intent is what the calling screen receives
                        // on success.
                        setResult(2, intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure also closes the dialog and shows the message passed to
                // onFailure.
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }
}
