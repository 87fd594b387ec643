/*
 * Runs a server search for a query, then keeps only the returned entries whose nickname or level
 * name contains that same query, and lists them. search() sends the request. On success it
 * replaces mDatas and starts the adapter's filter. The filter reads mDatas off the main thread,
 * then copies its matches into the adapter's own list, toggles the no-result text and redraws.
 * onAttach must run before search, because the request reads the user id through the stored
 * activity. Tapping a row opens a detail screen for that row's customer id.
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

public class PostsSearchFragment extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Latest search response, shared with the filter, which iterates it, so it must be set before
     * any filter pass runs.
     */
    private List<TeacherListEntity.DataBean.ContentBean> mDatas;
    private SearchAdapter mAdapter;
    private TextView mTvNoResult;
    /**
     * Filled in onAttach by a cast, so the host must be a BaseActivity or attaching throws
     * ClassCastException.
     */
    private BaseActivity activity;

    public List<TeacherListEntity.DataBean.ContentBean> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the list the next filter pass reads; the adapter is not refreshed until filtering
     * runs again.
     */
    public void setmDatas(List<TeacherListEntity.DataBean.ContentBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search_posts, container,false);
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
     * The same text is sent to the server and reused for local filtering, and results appear only
     * after the asynchronous callback and the filter both finish.
     */
    public void search(final String filterStr){
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 10);
        params.put("content", filterStr);
        params.put("customerId", SPUtil.getUserId(activity));
        HttpClient.get("https://api.app-host.example/esCustomerArticleController/searchMaster", params, TeacherListEntity.class, new JsonCallback<TeacherListEntity>() {
            @Override
            public void onSuccess(TeacherListEntity bean) {
                super.onSuccess(bean);
                // Replaces rather than appends, so each search shows at most the one page of 10
                // requested above.
                mDatas = bean.getData().getContent();
                // Re-applies the query locally: with query "Li", an entry with nickname "Lin" is
                // kept, while one with nickname "Wang" and level name "Gold" is dropped even
                // though the server returned it.
                mAdapter.getFilter().filter(filterStr);
            }

            @Override
            public void onError(int code, String msg) {
                // Nothing beyond the base callback runs, so the list and no-result text keep their
                // previous state.
                super.onError(code, msg);
            }
        });
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
        /**
         * Rows actually shown; written only in publishResults, so filtering never changes the
         * response list itself.
         */
        private List<TeacherListEntity.DataBean.ContentBean> items = new ArrayList<>();

        public SearchAdapter() {
            if (items != null) items.clear();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_topic_card_cell, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because holders are reused for other
                    // rows; NO_POSITION appears during adapter updates, and such clicks are
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    TeacherDetailActivity.start(getActivity(),items.get(position).getCustomerId());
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
            // Any exception while binding is printed and swallowed, leaving the row with whatever
            // was set before the failure, possibly values from a recycled row.
            try {
                holder.tv_teacher_name.setText(items.get(position).getCustomerNickName());
                GlideUtil.loadCirImage(getActivity(), items.get(position).getCustomerImg(), holder.civ_head);
                holder.tv_count.setText(String.format("服务%d人次，%s分", items.get(position).getServerCount(), items.get(position).getScore()));
                // For a price of 99 the string has four characters: style6 covers the first three
                // (the currency sign and digits) and style7 only the final character.
                String str = "￥" + items.get(position).getServerPrice() + "起";
                SpannableString spanString = new SpannableString(str);
                TextAppearanceSpan span1 = new TextAppearanceSpan(activity, R.style.style6);
                spanString.setSpan(span1, 0, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span2 = new TextAppearanceSpan(activity, R.style.style7);
                spanString.setSpan(span2, str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_price.setText(spanString);
                int levelSort = items.get(position).getLevelSort();
                // Only levels 1 to 4 set an icon. Any other value clears the image.
                switch (levelSort) {
                    case 1:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_1);
                        break;
                    case 2:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_2);
                        break;
                    case 3:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_3);
                        break;
                    case 4:
                        holder.iv_level.setImageResource(R.mipmap.ic_sort_4);
                        break;
                    default:
                        holder.iv_level.setImageDrawable(null);
                        break;
                }
                // Recycled holders still carry the previous row's service views, so they are
                // cleared before one ServiceViewHelper call per service name.
                holder.container.removeAllViews();
                for (String serviceName : items.get(position).getServerList()) {
                    new ServiceViewHelper(holder.container).addView(serviceName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call; Android runs performFiltering on a worker thread
            // and publishResults on the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence filterStr) {
                    List<TeacherListEntity.DataBean.ContentBean> filterContainer = new ArrayList<>();
                    for (TeacherListEntity.DataBean.ContentBean bean : mDatas) {
                        // Matching is a case-sensitive substring test, and an empty query keeps
                        // every entry because every string contains the empty string.
                        if (bean.getCustomerNickName().contains(filterStr)||bean.getLevelName().contains(filterStr)) {
                            filterContainer.add(bean);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.count = filterContainer.size();
                    results.values = filterContainer;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering always stores an ArrayList in
                    // values.
                    ArrayList<TeacherListEntity.DataBean.ContentBean> filterConecents = (ArrayList<TeacherListEntity.DataBean.ContentBean>) results.values;
                    items.clear();
                    items.addAll(filterConecents);
                    // count equals the filtered list size, so an empty result shows the no-result
                    // text; INVISIBLE keeps its layout space when hidden.
                    if (results.count == 0){
                        mTvNoResult.setVisibility(View.VISIBLE);
                    }else {
                        mTvNoResult.setVisibility(View.INVISIBLE);
                    }
                    // A full refresh is used because the whole item list was replaced.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Looks up each row's views once per inflated item so binding does not search the view
         * tree again.
         */
        class VH extends RecyclerView.ViewHolder {
            private TextView tv_teacher_name;
            private ImageView  iv_teacher_gender;
            private CircleImageView civ_head;
            private ImageView iv_level;
            private TextView tv_count;
            private TextView tv_price;
            private LinearLayout container;

            public VH(View itemView) {
                super(itemView);
                tv_teacher_name =   (TextView) itemView.findViewById(R.id.tv_teacher_name);
                this.iv_teacher_gender =    itemView.findViewById(R.id.iv_teacher_gender);
                this.civ_head = (CircleImageView) itemView.findViewById(R.id.civ_head);
                this.iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
                this.tv_count = (TextView) itemView.findViewById(R.id.tv_count);
                this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                this.container = (LinearLayout) itemView.findViewById(R.id.container);
            }
        }
    }
}
