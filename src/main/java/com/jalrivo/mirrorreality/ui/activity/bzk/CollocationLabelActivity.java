/*
 * Lets the user build a list of at most nine labels and return it to the calling screen. The
 * caller's list arrives in the "list" extra before the layout is set. initData shows that list in
 * a four-column grid and requests the official tags, whose grid is built in the response callback.
 * Both adapters receive the same labelList instance. The complete button, handled in onRightText,
 * checks the typed title, may append it, and returns that same list as the result.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationLabelSelectAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationLabelSelectedAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.TeacherLabelBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;

public class CollocationLabelActivity extends BaseActivity {

    @InjectView(R.id.rv_add_label)
    RecyclerView rv_add_label;
    @InjectView(R.id.rv_select_label)
    RecyclerView rv_select_label;

    @InjectView(R.id.et_title)
    EditText et_title;

    ArrayList<String> labelList = new ArrayList<>();

    CollocationLabelSelectAdapter labelShowAdapter;
    CollocationLabelSelectedAdapter labelSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Replaces the initial empty list with the caller's list, so every later size check and
        // the returned result work on the list the caller supplied.
        labelList = (ArrayList<String>) intent.getSerializableExtra("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collocation_label;
    }

    @Override
    protected void initData() {
        setTitle("添加标签");
        setRight(R.menu.menu_right_complete);
        // The success callback reads labelSelectAdapter, which is only assigned further down in
        // this method, so the selected-label adapter must exist before the tag response is
        // handled.
        getLabel();

        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(this, 4);
        layoutManager1.setAutoMeasureEnabled(true);
        rv_select_label.setLayoutManager(layoutManager1);
        labelSelectAdapter = new CollocationLabelSelectedAdapter(this, labelList, true);
        rv_select_label.setAdapter(labelSelectAdapter);
        labelSelectAdapter.notifyDataSetChanged();


    }

    private void getLabel() {
        HttpClient.get("https://api.service.example/master/getOfficialTags",
                null, TeacherLabelBean.class, new JsonCallback<TeacherLabelBean>() {
                    @Override
                    public void onSuccess(TeacherLabelBean bean) {
                        super.onSuccess(bean);

                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                        layoutManager.setAutoMeasureEnabled(true);
                        rv_add_label.setLayoutManager(layoutManager);
                        // Passes the shared labelList and the selected-label adapter together with
                        // the tags from bean.getData().
                        labelShowAdapter = new CollocationLabelSelectAdapter(mContext, labelList, labelSelectAdapter, bean.getData());
                        rv_add_label.setAdapter(labelShowAdapter);
                        labelShowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        T.showToastInGravity(mContext, Gravity.CENTER, "加载标签错误");
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Branches on list size. Below nine, a new non-duplicate title may be added. At exactly
        // nine, only an empty title lets the screen finish. Above nine, the screen never finishes
        // from here.
        Log.e("bzk=== ", "onRightText: " + et_title.getText().toString());
        //判断完成按钮
        if (labelList.size() < 9) {
            boolean flag = false;

            // Compares the raw, untrimmed text, so "red " and "red" count as different labels; any
            // match keeps the screen open.
            for (String label : labelList) {
                if (label.equals(et_title.getText().toString())) {
                    flag = true;
                    T.showToastInGravity(mContext, Gravity.CENTER, "不能添加重复标签");
                }
            }
            if (!flag) {
                //没有重复的标签
                if (!et_title.getText().toString().equals("")) {
                    // Blank text skips the add but still finishes. For example, 8 labels with
                    // empty text return the same 8, while 8 labels with a new "red" return 9.
                    labelList.add(et_title.getText().toString());
                }
                Intent intent = new Intent();
                intent.putExtra("list", labelList);
                // Result code 1, with the list under the same "list" key that beforeContentViewSet
                // reads.
                setResult(1, intent);
                finish();
            }

        } else if (labelList.size() == 9) {
            // At nine labels any typed text would make ten, so it is refused; an empty field
            // returns the nine unchanged.
            if (!et_title.getText().toString().equals("")) {
                T.showToastInGravity(mContext, Gravity.CENTER, "最多添加九条标签");
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", labelList);
                setResult(1, intent);
                finish();
            }
        } else {
            T.showToastInGravity(mContext, Gravity.CENTER, "最多添加九条标签");
        }
    }
}
