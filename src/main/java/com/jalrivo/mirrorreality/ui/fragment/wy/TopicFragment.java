/*
 * Lists topics page by page and hands the one the user taps back to the hosting activity as its
 * result. The first page is requested in onCreate and again on every resume. The refresh layout
 * only allows load-more, which raises page and fetches the next page. getTopics parses the
 * response, replaces topicBeans for page 1 or appends to it otherwise, then refills the adapter
 * from that list. Item taps read topicBeans by position, set RESULT_OK with the topic extra and
 * finish the activity.
 */
package com.jalrivo.mirrorreality.ui.fragment.wy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.InjectView;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment{
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.listview)
    ListView listView;

    CommonAdapter adapter;

    TopicBean topicBean;
    private List<TopicBean> topicBeans = new ArrayList<>();
    private String customerId;
    /**
     * Page to request next. It is set to 1 on create and resume, raised by load-more and stepped
     * back when that load fails.
     */
    private int page;
    /**
     * Topic category sent with each request, taken from the arguments and falling back to a
     * default when absent.
     */
    private String type;

    public static TopicFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerId = SPUtil.getUserId(mContext);
        type = getArguments().getString("type");
        page = 1;
        if (type == null){
            type = "推荐";
        }
        getTopics(type);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 again on every resume, which replaces the whole list.
        page = 1;
        getTopics(type);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_topic, null);
    }

    @Override
    protected void initData() {
        super.initData();
        getViews();
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh is disabled, so page 1 is reloaded only by onCreate and onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                getTopics(type);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null)
            refreshLayout = null;
    }

    private void getViews(){
        adapter = new CommonAdapter(mContext,R.layout.item_topic) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                TextView topic = vh.getView(R.id.tv_topic);
                TextView topicNum = vh.getView(R.id.tv_topic_num);
                // Rows read topicBeans by position rather than the passed item, so the adapter's
                // items and topicBeans must stay in the same order. A null title skips setting the
                // title text.
                if (topicBeans.get(position) != null){
                    if (topicBeans.get(position).getTopicTitle() != null){
                        topic.setText("#"+topicBeans.get(position).getTopicTitle()+"#");
                    }
                    topicNum.setText(topicBeans.get(position).getTopicJoin()+"人 参与");
                }
            }
        };
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                topicBean = topicBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("topic", topicBean);
                FragmentActivity activity = getActivity();
                // The tapped topic goes back to the caller as the activity result, and the
                // activity then closes.
                activity.setResult(FragmentActivity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void getTopics(String content) {
        // Captures the page this request is for, so onFailure can tell whether page has moved
        // since the request was sent.
        final int requestedPage = page;
        PXSJApi.getTopicList(page, 20, content,customerId,new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("TopicOtherFragment",t);
                // A null refreshLayout means the views are not bound yet or onDestroy has cleared
                // them, so the response is dropped.
                if (refreshLayout == null){
                    return;
                }
                refreshLayout.finishLoadMore();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only responses with code 0 change the list. Other codes leave it as it is.
                    if (result.code == 0){
                        PagingBean<TopicBean>  pb = JsonCommon.PasePagingBean(t,TopicBean.class);
                        // Fewer than 15 topics on a page marks the end of the data. Otherwise the
                        // no-more-data flag is cleared so load-more stays active.
                        if (pb.content.size()<15)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        else
                            refreshLayout.resetNoMoreData();
                        // Page 1 replaces the list and later pages append to it. For example,
                        // after pages 1 and 2 of 20 each, the list holds 40 topics.
                        if (page != 1){
                            for (int i = 0; i < pb.content.size(); i++){
                                topicBeans.add(pb.content.get(i));
                            }
                        }else {
                            topicBeans.clear();
                            for (int i = 0; i < pb.content.size(); i++){
                                topicBeans.add(pb.content.get(i));
                            }
                        }

                        // The adapter is emptied and refilled from the whole of topicBeans every
                        // time, not just from the new page.
                        adapter.clear();
                        if (topicBeans.size()>0){
                            adapter.addAllItem(topicBeans);
                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Rolls back only a load-more page whose number is still current. If a resume
                // reset page to 1 in the meantime, a late failure of page 3 leaves page at 1
                // instead of setting it to 2.
                if (requestedPage != 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                if (refreshLayout != null){
                    refreshLayout.finishLoadMore();
                }

            }
        });

    }
}
