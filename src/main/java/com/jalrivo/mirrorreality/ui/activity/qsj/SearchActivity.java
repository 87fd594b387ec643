/*
 * Runs a search screen: each non-empty change of the text field sends a keyword query, and the
 * reply fills a list header with the keyword, an article count and up to three matching users.
 * initData builds that header and attaches it to the list before setting the adapter, then loads
 * hot topics once as tappable labels; onResume reloads the user's search history on every return
 * to the screen. Header rows, topic rows and the keyboard's search action each open another screen
 * and save the query to history, and the clear icon deletes that history on the server. The text
 * field, the shared fields content and userInfoBeans, and historyList tie these paths together.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.HomeSearchBean;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.SearchHistoryEntity;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the editor-action listener routes the keyboard's search key to onEditorAction. The
 * activity is also passed as the clear icon's click listener, which lands in onClick.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Opens the screen with no extras; the user id is read from stored preferences in initData
     * instead.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @InjectView(R.id.labels_history)
    LabelsView lvHistory;
    @InjectView(R.id.labels_hot)
    LabelsView lvHot;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    /**
     * Read once in initData and sent with keyword queries and history saves; the history fetch and
     * delete read the id afresh.
     */
    private String customerId;
    @InjectView(R.id.iv_clear)
    ImageView ivClear;
    @InjectView(R.id.vs_search)
    ViewSwitcher vsSearch;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Dark status bar text, applied before the layout is attached.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // customerId must be set before any request below goes out, since getDatas and saveHistory
        // pass it on.
        customerId = SPUtil.getUserId(mContext);
        // The header has to exist before getSearchView sets the adapter and before the text
        // watcher touches the three user rows.
        getHeadView();
        setTitle("搜索");
        etSearch.setOnEditorActionListener(this);
        ivClear.setOnClickListener(this);
        lvHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Setting the text fires the watcher below, which stores the keyword in content
                // and runs its own query as well.
                etSearch.setText(data.toString().trim());
                getDatas(data.toString().trim());
            }
        });
        lvHot.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Labels in lvHot carry TopicBean data, as set in getTopic, so the cast matches;
                // the trimmed title becomes the keyword.
                etSearch.setText(((TopicBean) data).getTopicTitle().trim());
                getDatas(((TopicBean) data).getTopicTitle().trim());

            }
        });
        getSearchView();
        getTopic();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, triggers a query with the untrimmed text.
                // Clearing the field hides the result list and all three user rows.
                if (etSearch.getText().toString() != null && !etSearch.getText().toString().equals("")) {
                    isSearch = true;
                    // content is what setData later shows as the keyword, so it is set before the
                    // query is sent.
                    content = etSearch.getText().toString();
                    getDatas(content);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    isSearch = false;
                    ll_customer_1.setVisibility(View.GONE);
                    ll_customer_2.setVisibility(View.GONE);
                    ll_customer_3.setVisibility(View.GONE);
                }
            }
        });

    }

    /*******
     * 搜索关键字段
     **********/
    private void setBlue(TextView textView, String key, String content) {
        // Colours each single character of key wherever it occurs in content, rather than the key
        // as a whole. Example: key "ab" and content "cab a" colour 'a' at 1 and 4 and 'b' at 2. An
        // empty key leaves the text plain, and a repeated key character only adds spans on the
        // same places again.
        SpannableString sp = new SpannableString(content);
        for (int i = 0; i < key.length(); i++) {
            String keyChar = "" + key.charAt(i);
            if (content.contains(keyChar)) {
                int index = content.indexOf(keyChar);
                while (index != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5157F9"));
                    sp.setSpan(span, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Searching from index + 1 moves past the match just coloured, so the loop
                    // ends when indexOf returns -1.
                    index = content.indexOf(keyChar, index + 1);
                }
            }
        }
        textView.setText(sp);
    }

    /**
     * Filled by the latest getDatas reply and read by setData and the user-row click listeners.
     */
    private HomeSearchBean homeSearchBean;
    private List<TopicBean> topics = new ArrayList<>();
    /**
     * Set by the watcher when the field has text and cleared when it is empty.
     */
    private boolean isSearch = false;
    private String content;
    private int articleCount;
    private List<UserInfo> userInfoBeans;

    /**
     * Sends the keyword with customerId. A reply updates the screen only when its code is 0 and
     * the body parses into a non-null bean. Replies arrive asynchronously, and each one overwrites
     * the shared result fields.
     */
    private void getDatas(String content) {
        PXSJApi.getHomeSearch(customerId, content, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("gethomesearch.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // The missing-code check comes first so the unboxing in the comparison cannot
                    // throw.
                    if (result.code != null && result.code == 0) {
                        homeSearchBean = JsonCommon.PaseTBean(t, HomeSearchBean.class);
                        if (homeSearchBean != null) {
                            articleCount = homeSearchBean.articleCount;
                            userInfoBeans = homeSearchBean.customerInfoList;
                            setData();
                            // Empties the adapter's rows after the header is refreshed, leaving
                            // the header as the visible result.
                            mAdapter.clear();
                        }
                    }
                } catch (CodeNotZeroException e) {
                    // A non-zero code surfaces here and is only printed, so the previous results
                    // stay on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the list header with the keyword, the article count and up to three matching users. A
     * list of more than three users shows its first three.
     */
    private void setData() {
        // Shows the field content rather than the getDatas argument; the watcher sets it while
        // typing. Example: articleCount 12 displays "12篇笔记/文章".
        tvContent.setText(content);
        tvCount.setText(articleCount + "篇笔记/文章");
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            if (userInfoBeans.size() == 1) {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.GONE);
                ll_customer_3.setVisibility(View.GONE);
                // A null entry leaves its row visible with whatever it showed before; a null image
                // or nickname likewise keeps the old value.
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    // The fan count goes through StringUtils.toNumber before the label prefix is
                    // added.
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
            } else if (userInfoBeans.size() == 2) {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.VISIBLE);
                ll_customer_3.setVisibility(View.GONE);
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
                if (userInfoBeans.get(1) != null) {
                    if (userInfoBeans.get(1).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(1).customerImg, cirImage_2);
                    }
                    if (userInfoBeans.get(1).customerNickName != null) {
                        tvName_2.setText(userInfoBeans.get(1).customerNickName);
                    }
                    tvFans_2.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(1).fansCount));
                }
            } else {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.VISIBLE);
                ll_customer_3.setVisibility(View.VISIBLE);
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
                if (userInfoBeans.get(1) != null) {
                    if (userInfoBeans.get(1).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(1).customerImg, cirImage_2);
                    }
                    if (userInfoBeans.get(1).customerNickName != null) {
                        tvName_2.setText(userInfoBeans.get(1).customerNickName);
                    }
                    tvFans_2.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(1).fansCount));
                }
                if (userInfoBeans.get(2) != null) {
                    if (userInfoBeans.get(2).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(2).customerImg, cirImage_3);
                    }
                    if (userInfoBeans.get(2).customerNickName != null) {
                        tvName_3.setText(userInfoBeans.get(2).customerNickName);
                    }
                    tvFans_3.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(2).fansCount));
                }
            }
        } else {
            // A null or empty user list hides all three rows.
            ll_customer_1.setVisibility(View.GONE);
            ll_customer_2.setVisibility(View.GONE);
            ll_customer_3.setVisibility(View.GONE);
        }
        // These listeners are set anew on every reply, replacing the previous ones. Each reads the
        // text field at click time, not the keyword of this reply.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens results for the trimmed text and saves it to history. clearSearch then
                // empties the field, which fires the watcher's empty branch.
                SearchResultActivity.start(mContext, etSearch.getText().toString().trim());
                saveHistory(etSearch.getText().toString().trim());
                clearSearch();
            }
        });
        ll_customer_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfoBeans is read when the row is tapped, so it reflects the latest reply;
                // each row is visible only while that reply has enough entries.
                PersonPublishAndCollectionActivity.start(mContext,"" + userInfoBeans.get(0).customerId);
                saveHistory(etSearch.getText().toString().trim());
            }
        });
        ll_customer_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPublishAndCollectionActivity.start(mContext,"" + userInfoBeans.get(1).customerId);
                saveHistory(etSearch.getText().toString().trim());
            }
        });
        ll_customer_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPublishAndCollectionActivity.start(mContext,"" + userInfoBeans.get(2).customerId);
                saveHistory(etSearch.getText().toString().trim());
            }
        });
    }

    /**
     * Sends the text to the history endpoint with customerId. The reply body is not used, and the
     * local history labels change only when getHistory runs again from onResume.
     */
    private void saveHistory(String content) {
        PXSJApi.saveHistory(customerId, content, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        });
    }

    /**
     * Header widgets are looked up in getHeadView rather than injected, because they live in a
     * separately inflated layout.
     */
    View headView;
    RelativeLayout rlContent;
    TextView tvContent, tvCount, tvName_1, tvFans_1, tvName_2, tvFans_2, tvName_3, tvFans_3;
    CircleImageView cirImage_1, cirImage_2, cirImage_3;
    LinearLayout ll_customer_1, ll_customer_2, ll_customer_3;

    private void getHeadView() {
        // Inflated with no parent, so the list lays it out as a header.
        headView = View.inflate(mContext, R.layout.headview_homesearch, null);
        rlContent = (RelativeLayout) headView.findViewById(R.id.rl_content);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        tvCount = (TextView) headView.findViewById(R.id.tv_count);
        ll_customer_1 = (LinearLayout) headView.findViewById(R.id.ll_customer_1);
        ll_customer_2 = (LinearLayout) headView.findViewById(R.id.ll_customer_2);
        ll_customer_3 = (LinearLayout) headView.findViewById(R.id.ll_customer_3);
        cirImage_1 = (CircleImageView) headView.findViewById(R.id.cir_img_1);
        cirImage_2 = (CircleImageView) headView.findViewById(R.id.cir_img_2);
        cirImage_3 = (CircleImageView) headView.findViewById(R.id.cir_img_3);
        tvName_1 = (TextView) headView.findViewById(R.id.tv_name_1);
        tvName_2 = (TextView) headView.findViewById(R.id.tv_name_2);
        tvName_3 = (TextView) headView.findViewById(R.id.tv_name_3);
        tvFans_1 = (TextView) headView.findViewById(R.id.tv_fans_1);
        tvFans_2 = (TextView) headView.findViewById(R.id.tv_fans_2);
        tvFans_3 = (TextView) headView.findViewById(R.id.tv_fans_3);
        // The header is added before setAdapter in getSearchView, an order older ListView versions
        // require.
        listView.addHeaderView(headView);
    }

    CommonAdapter mAdapter;

    private void getSearchView() {
        // Rows are drawn from the topics field by position, not from the item passed in. The match
        // against the current field text is coloured via setBlue.
        mAdapter = new CommonAdapter(mContext, R.layout.item_topic) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                TextView tv_topic = vh.getView(R.id.tv_topic);
                TextView tv_topic_num = vh.getView(R.id.tv_topic_num);
                RelativeLayout rl_topic = vh.getView(R.id.rl_topic);
                // The count column is always hidden in this list.
                tv_topic_num.setVisibility(View.GONE);
                if (topics != null && topics.size() > 0) {
                    if (topics.get(position).getTopicTitle() != null) {
                        setBlue(tv_topic, etSearch.getText().toString(), topics.get(position).getTopicTitle());
                    }
                }
                rl_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Topic rows pass the topic id and the extra value 1 to the results
                        // screen. They save the id, not the title, as history.
                        SearchResultActivity.start(mContext, "" + topics.get(position).getTopicId(), 1);
                        saveHistory("" + topics.get(position).getTopicId());
                        clearSearch();
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled. With non-empty trimmed text it saves history, opens
        // results and closes this screen. Empty text does nothing but still returns true, so the
        // key is consumed either way; other actions return false and keep default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (EmptyUtils.isNotEmpty(etSearch.getText().toString().trim())) {
                saveHistory(etSearch.getText().toString().trim());
                SearchResultActivity.start(mContext, etSearch.getText().toString().trim());
                finish();
            }
            return true;
        }
        return false;
    }

    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Setting empty text runs the watcher's else branch, which also hides the user rows and resets
     * isSearch.
     */
    private void clearSearch() {
        listView.setVisibility(View.GONE);
        content = null;
        etSearch.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows the first creation, so history is loaded after initData and again
        // on every return.
        getHistory();
    }

    private List<TopicBean> topicBeans = new ArrayList<>();

    private void getTopic() {
        // Fetches hot topics once per screen creation. On code 0, a non-empty list shows the hot
        // heading and labels, and an empty one hides both.
        PXSJApi.getFiveHotTopic(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        List<TopicBean> topicBeans = JsonCommon.PaseTArrayBean(t, TopicBean.class);
                        if (topicBeans != null && topicBeans.size() > 0) {
                            tvHot.setVisibility(View.VISIBLE);
                            lvHot.setVisibility(View.VISIBLE);
                            // Each label gets the hot icon on its left with 5 px padding, bounded
                            // to its intrinsic size because setCompoundDrawables draws nothing
                            // without bounds. The topic title is the label text, and the bean
                            // stays as label data for the click handler.
                            lvHot.setLabels(topicBeans, (label, position, data) -> {
                                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_hot);
                                label.setCompoundDrawablePadding(5);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                label.setCompoundDrawables(drawable, null, null, null);
                                return data.getTopicTitle();
                            });
                        } else {
                            tvHot.setVisibility(View.GONE);
                            lvHot.setVisibility(View.GONE);
                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request hides the hot section, the same as an empty list.
                tvHot.setVisibility(View.GONE);
                lvHot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes all history for the stored user id. On success it empties historyList, redraws the
     * labels from it, hides the clear icon and switches to child 0, the same state getHistory
     * picks when there is no history. On error it shows the server message as a toast.
     */
    private void clearSearchHistory() {
        HttpClient.delete("https://api.example/esCustomerArticleController/deleteSearchHistory/" + SPUtil.getUserId(mContext), null, CommonEntity.class, new JsonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity bean) {
                super.onSuccess(bean);
                try {
                    historyList.clear();
                    lvHistory.setLabels(historyList,(label, position, data) -> data);
                    ivClear.setVisibility(View.GONE);
                    vsSearch.setDisplayedChild(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shared by getHistory and clearSearchHistory; it is cleared before each refill so the labels
     * show only the latest server list.
     */
    private ArrayList<String> historyList = new ArrayList<>();

    /**
     * Fetches the user's history. A non-empty list shows the clear icon and child 1 of the
     * switcher with the labels, and an empty one shows child 0 and hides the icon. Exceptions
     * while handling the reply, such as a null data list, are caught and printed, leaving the
     * screen as it was.
     */
    private void getHistory() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        HttpClient.get("https://api.example/esCustomerArticleController/searchHistory/" + SPUtil.getUserId(mContext), params,
                SearchHistoryEntity.class, new JsonCallback<SearchHistoryEntity>() {
                    @Override
                    public void onSuccess(SearchHistoryEntity bean) {
                        super.onSuccess(bean);
                        try {
                            if (bean.getData().size() > 0) {
                                ivClear.setVisibility(View.VISIBLE);
                                vsSearch.setDisplayedChild(1);
                                historyList.clear();
                                historyList.addAll(bean.getData());
                                lvHistory.setLabels(historyList,(label, position, data) -> data);
                            } else {
                                vsSearch.setDisplayedChild(0);
                                ivClear.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Every click dispatched to the activity clears history; initData registers the activity
        // on the clear icon.
        clearSearchHistory();
    }
}
