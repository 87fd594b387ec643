/*
 * Screen for picking up to nine labels for a note, starting from any selection handed in through
 * the "list" extra. Label categories are fetched from the server; each becomes a tab and a
 * NoteLabelFragment page. The pages receive the shared selectedList and this activity as listener,
 * and onChangeData redraws the top grid when they report a change. Typed names either match a
 * loaded label or are saved on the server as a custom label. Confirming returns the list; leaving
 * any other way passes through a confirmation dialog.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.NotesLabelAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.NotesLabelSelectedAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.bean.SaveLabelBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.NoteLabelFragment;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostNotesLabelActivity extends BaseActivity implements NotesLabelAdapter.OnNoteClickListener {
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.rv_select_label)
    RecyclerView rv_select_label;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.iv_add_note_label)
    ImageView iv_add_note_label;
    @InjectView(R.id.et_title)
    EditText et_title;
    /**
     * tabs and fragments are parallel: index i in both is category i in the server's order, and
     * TabAdapter reads them by that index.
     */
    private List<String> tabs = new ArrayList<>();
    private List<NoteLabelFragment> fragments = new ArrayList<>();
    private DeleteRecordDialog deleteRecordDialog;
    private TabAdapter adapter;
    private ViewHolder holder;
    private NoteLabelBean data;
    /**
     * One list instance is shared by the grid adapter and every page, so each add or remove is
     * followed by notifying the grid and, where needed, refreshing a page.
     */
    private List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList;
    private NotesLabelSelectedAdapter labelSelectAdapter;
    /**
     * Last tab the user switched to; while null, page 0 is taken to be the one showing.
     */
    private TabLayout.Tab selectTab;

    /**
     * No "list" extra is put here, so a screen started this way begins with an empty selection.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PostNotesLabelActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The label pages hold their category, selection and listener in fields, so saved pages
        // are not restored; the labels load again and initTab builds new pages.
        super.onCreate(null);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Null when the caller sent no list; initData then swaps in an empty one.
        selectedList = (List<NoteLabelBean.DataBean.ArticleLabelsBean>) intent.getSerializableExtra("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_notes_label;
    }

    @Override
    protected void initData() {
        setTitle("添加标签");
        setRight(R.menu.menu_right_complete);
        getLabel();
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        iv_add_note_label.setOnClickListener(this);
        // Four columns, so a full selection of nine labels takes three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setAutoMeasureEnabled(true);
        rv_select_label.setLayoutManager(layoutManager);
        labelSelectAdapter = new NotesLabelSelectedAdapter(this, selectedList, true);
        rv_select_label.setAdapter(labelSelectAdapter);
        labelSelectAdapter.notifyDataSetChanged();
        labelSelectAdapter.setOnItemClickListener(new NotesLabelSelectedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes selectedList directly, since the grid adapter was built on that
                // same list.
                selectedList.remove(position);
                labelSelectAdapter.notifyDataSetChanged();
                // adapter exists only after labels loaded with at least one category; before that
                // there are no pages to update.
                if (adapter == null) {
                    return;
                }
                int currentPosition = viewPager.getCurrentItem();
                // Refresh the page of the last chosen tab, or page 0 if no tab was chosen yet, so
                // it redraws against the shortened list.
                if (selectTab != null) {
                    int position1 = selectTab.getPosition();
                    adapter.getItem(position1).RefreshData();
                } else {
                    int position1 = 0;
                    adapter.getItem(position1).RefreshData();
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        // The first listener closes the screen and the second only dismisses the dialog;
        // onBackPressed builds the same dialog and does not call super, so back never leaves
        // directly.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // A non-empty selection goes back under result code 1; with nothing selected no result is
        // set, so the caller sees the default canceled result.
        if (selectedList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) selectedList);
            setResult(1, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_note_label:
                // Blank or whitespace-only input is refused, and the trimmed text is used in every
                // comparison below, so "  red " counts as "red".
                if (et_title.getText() == null || et_title.getText().toString().trim().equals("")) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入自定义标签名称");
                    return;
                }
                // Duplicates are found by exact, case-sensitive label text.
                for (NoteLabelBean.DataBean.ArticleLabelsBean labelsBean : selectedList) {
                    if (labelsBean.getLabelText().equals(et_title.getText().toString().trim())) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "已经添加过该标签");
                        return;
                    }
                }
                // labels may not be loaded yet if the request is pending or failed
                if (data != null && selectedList.size() < 9) {
                    // Search every category for a label with exactly this text; the first hit is
                    // added with its server id and the visible page refreshed, and no custom label
                    // is created.
                    for (NoteLabelBean.DataBean bean : data.getData()) {
                        for (NoteLabelBean.DataBean.ArticleLabelsBean labelsBean : bean.getArticleLabels()) {
                            if (et_title.getText().toString().trim().equals(labelsBean.getLabelText())) {
                                selectedList.add(labelsBean);
                                labelSelectAdapter.notifyDataSetChanged();
                                int currentPosition = viewPager.getCurrentItem();
                                if (selectTab != null) {
                                    int position = selectTab.getPosition();
                                    adapter.getItem(position).RefreshData();
                                } else {
                                    int position = 0;
                                    adapter.getItem(position).RefreshData();
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached when nothing loaded matched or the search was skipped: with nine labels
                // already chosen, the size < 9 guard skips the search and this toast ends the
                // click.
                if (selectedList.size() == 9) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多添加九条标签");
                    return;
                }
                // Otherwise the trimmed text is posted as a new custom label; on success the id
                // and text returned by the server form the new entry and the input box is cleared.
                HttpParams params = AsyncHttpHelp.getHttpParams();
                params.put("labelText", et_title.getText().toString().trim());
                HttpClient.post("https://api.notes.example/customerArticle/saveCustomLabel", params, SaveLabelBean.class, new JsonCallback<SaveLabelBean>() {
                    @Override
                    public void onSuccess(SaveLabelBean saveLabelBean) {
                        super.onSuccess(saveLabelBean);
                        NoteLabelBean.DataBean.ArticleLabelsBean bean = new NoteLabelBean.DataBean.ArticleLabelsBean();
                        bean.setLabelId(saveLabelBean.getData().getLabelId());
                        bean.setLabelText(saveLabelBean.getData().getLabelText());
                        selectedList.add(bean);
                        labelSelectAdapter.notifyDataSetChanged();
                        et_title.setText(null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        T.showToastInGravity(mContext, Gravity.CENTER, "上传标签错误");
                    }
                });
                break;
        }
    }

    @Override
    public void onChangeData() {
        labelSelectAdapter.notifyDataSetChanged();
    }

    private void getLabel() {
        HttpClient.get("https://api.notes.example/customerArticle/getArticleLabels", null, NoteLabelBean.class, new JsonCallback<NoteLabelBean>() {
            @Override
            public void onSuccess(NoteLabelBean noteLabelBean) {
                super.onSuccess(noteLabelBean);
                data = noteLabelBean;
                // With no categories, no tabs or pages are built and adapter stays null.
                if (data.getData().size() > 0) {
                    initTab();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, "加载标签错误");
            }
        });
    }

    private void initTab() {
        for (NoteLabelBean.DataBean bean : data.getData()) {
            tabs.add(bean.getCateName());
            fragments.add(NoteLabelFragment.newInstance(bean.getCateName(), bean, selectedList, this));
        }
        // A limit equal to the page count keeps every page attached, so none has its view
        // destroyed when far from the current one.
        viewPager.setOffscreenPageLimit(data.getData().size());
        adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page from getPageTitle, so the tabs initTabView
        // styles by index exist only after this call.
        tabLayout.setupWithViewPager(viewPager);
        initTabView();
    }

    private void initTabView() {
        holder = null;
        // Each tab gets the tab_item view with its category name; tab 0 is styled as selected here
        // because the listener below is attached only after it is already selected.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tabAt.getCustomView());
            holder.mTabItemTitle.setText(tabs.get(i));
            if (i == 0) {
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs get size 18 and bold, unselected ones size 14 and normal; holder
                // is only a scratch wrapper and is overwritten on every call.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewPager.setCurrentItem(tab.getPosition());
                // Stored so later selection changes refresh this page, then refreshed now to show
                // changes made while other pages were visible.
                selectTab = tab;
                adapter.getItem(selectTab.getPosition()).RefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(false);
                holder.mTabItemTitle.setTextSize(14);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments from the activity's lists; the activity also calls getItem
     * directly to reach a page and call RefreshData on it.
     */
    class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public NoteLabelFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    /**
     * Wraps the title TextView inside a tab's custom view so its text, size and typeface can be
     * set.
     */
    class ViewHolder {
        TextView mTabItemTitle;

        ViewHolder(View tabView) {
            mTabItemTitle = tabView.findViewById(R.id.tab_item_title);
        }
    }
}
