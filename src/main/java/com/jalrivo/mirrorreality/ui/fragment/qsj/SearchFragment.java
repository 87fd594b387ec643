/*
 * Searches for service providers and lists the matches. search() sends a GET for the first page of
 * 10 results, with the query text and the stored user id, and puts the returned content in mDatas.
 * It then runs the adapter's filter with the same text. The filter keeps entries whose nick name
 * or level name contains the text, copies them into the adapter's rows, shows or hides the
 * no-result label, and refreshes the list. Tapping a row opens the detail screen for that row's
 * customer id. The adapter comes from onCreateView and the host activity from onAttach, and both
 * must exist before a search result arrives.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.TeacherListEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ServiceViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private TextView mTvNoResult;
    private RecyclerView mRecyclerView;
    private SearchAdapter mAdapter;
    /**
     * Full, unfiltered list from the last successful search or from setmDatas. Filtering iterates
     * it, so it must be non-null whenever the filter runs.
     */
    private List<TeacherListEntity.DataBean.ContentBean> mDatas;
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity or attaching
     * throws ClassCastException. It supplies the user id for requests and the context for the
     * price text styles.
     */
    private BaseActivity activity;

    public List<TeacherListEntity.DataBean.ContentBean> getmDatas() {
        return mDatas;
    }

    /**
     * Only replaces the source that the next filter pass reads. The rows on screen change only
     * when the filter runs again.
     */
    public void setmDatas(List<TeacherListEntity.DataBean.ContentBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        mTvNoResult = view.findViewById(R.id.tv_no_result);
        mRecyclerView = view.findViewById(R.id.recy);
        mAdapter = new SearchAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /**
     * Only the first 10 server results are fetched. They are then narrowed locally by the same
     * text, so a shown entry must contain the text in its nick name or level name.
     */
    public void search(final String text) {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 10);
        params.put("content", text);
        params.put("customerId", SPUtil.getUserId(activity));
        String url = "https://api.app.example/esCustomerArticleController/searchMaster";
        HttpClient.get(url, params, TeacherListEntity.class, new JsonCallback<TeacherListEntity>() {
            @Override
            public void onSuccess(TeacherListEntity bean) {
                super.onSuccess(bean);
                mDatas = bean.getData().getContent();
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread. For example, with text "Li", returned names "Li Wei" and "Zhang", and no
                // level name containing "Li", one row is shown.
                mAdapter.getFilter().filter(text);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors go only to the base callback, so the list keeps the rows from the
                // previous search.
                super.onError(code, msg);
            }
        });
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
        /**
         * Rows currently displayed; publishResults replaces them, and binding and clicks index
         * into them by adapter position.
         */
        private List<TeacherListEntity.DataBean.ContentBean> items = new ArrayList<>();

        public SearchAdapter() {
            if (items != null) {
                items.clear();
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_search, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is detached or the data is
                    // being changed. Returning early avoids calling items.get(-1).
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TeacherDetailActivity.start(getActivity(), items.get(position).getCustomerId());
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // An exception anywhere in binding, such as a null field or a failed format, is
            // printed. The row keeps whatever was set before the failing step.
            try {
                holder.tv_teacher_name.setText(items.get(position).getCustomerNickName());
                GlideUtil.loadCirImage(getActivity(), items.get(position).getCustomerImg(), holder.civ_head);
                // %d needs getServerCount to return an integer type; any other type throws
                // IllegalFormatConversionException, which the catch below handles.
                holder.tv_count.setText(String.format("服务%d人次，%s分", items.get(position).getServerCount(), items.get(position).getScore()));

                // For a price of 99 the text is "￥99起", which has length 4. style6 covers indices
                // 0 to 3 ("￥99") and style7 covers only the last character, "起".
                String text = "￥" + items.get(position).getServerPrice() + "起";
                SpannableString spannableString = new SpannableString(text);
                //字体形式1
                TextAppearanceSpan spanNum = new TextAppearanceSpan(activity, R.style.style6);
                spannableString.setSpan(spanNum, 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //字体形式2
                TextAppearanceSpan spanUnit = new TextAppearanceSpan(activity, R.style.style7);
                spannableString.setSpan(spanUnit, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_price.setText(spannableString);

                int levelSort = items.get(position).getLevelSort();
                // Only levels 1 to 4 have an icon; any other value clears iv_level.
                switch (levelSort) {
                    case 4:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_4);
                        break;
                    case 3:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_3);
                        break;
                    case 2:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_2);
                        break;
                    case 1:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_1);

                        break;
                    default:
                        holder.iv_level.setImageDrawable(null);
                        break;
                }

                // 添加服务列表 (a reused row still holds the tags of its last bind)
                holder.container.removeAllViews();
                // A null service list throws in the loop and ends binding through the catch above.
                List<String> mListOfService = items.get(position).getServerList();
                // Each service name is handed to a new ServiceViewHelper built on this row's
                // container.
                for (String item : mListOfService) {
                    ServiceViewHelper serviceViewHelper = new ServiceViewHelper(holder.container);
                    serviceViewHelper.addView(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public Filter getFilter() {
            // A new Filter is created on each call, so every search gets its own filter instance.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<TeacherListEntity.DataBean.ContentBean> newItems = new ArrayList<>();
                    for (TeacherListEntity.DataBean.ContentBean data : mDatas) {
                        // Matching is a case-sensitive substring test on the nick name or the
                        // level name. An empty text matches every entry.
                        if (data.getCustomerNickName().contains(constraint) ||
                                data.getLevelName().contains(constraint)
                        ) {
                            newItems.add(data);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = newItems.size();
                    filterResults.values = newItems;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering always stores the ArrayList it
                    // built.
                    ArrayList<TeacherListEntity.DataBean.ContentBean> models = (ArrayList<TeacherListEntity.DataBean.ContentBean>) results.values;
                    // Clearing first means the rows become exactly the new matches, with no
                    // leftovers from an earlier search.
                    items.clear();
                    items.addAll(models);
                    // INVISIBLE, not GONE, hides the label but keeps its place in the layout.
                    if (results.count == 0) {
                        //没有查询到数据
                        mTvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoResult.setVisibility(View.INVISIBLE);
                    }

                    // The whole list is replaced, so every visible row is rebound.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Caches the row's views once per inflated item, so binding does no lookups.
         */
        class VH extends RecyclerView.ViewHolder {
            private TextView tv_teacher_name, tv_count, tv_price;
            private ImageView iv_teacher_gender, iv_level;
            private CircleImageView civ_head;
            private LinearLayout container;

            public VH(View itemView) {
                super(itemView);
                tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
                iv_teacher_gender = itemView.findViewById(R.id.iv_teacher_gender);
                civ_head = itemView.findViewById(R.id.civ_head);
                iv_level = itemView.findViewById(R.id.iv_level);
                tv_count = itemView.findViewById(R.id.tv_count);
                tv_price = itemView.findViewById(R.id.tv_price);
                container = itemView.findViewById(R.id.container);
            }
        }
    }
}
