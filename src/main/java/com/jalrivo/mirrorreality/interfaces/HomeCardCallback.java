package com.jalrivo.mirrorreality.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.adapter.qsj.HomeCardAdapter;
import com.jalrivo.mirrorreality.entity.DailyEntity;

import java.util.List;

/**
 * Swipe gestures of the daily card stack: a card swiped right is liked, a card swiped left or
 * right leaves the stack, and when the last card is gone the screen shows its closing controls.
 * datas is the list the adapter shows, so removing from it removes the card.
 */
public class HomeCardCallback extends ItemTouchHelper.SimpleCallback {

    private final HomeCardAdapter mAdapter;
    private final List<DailyEntity.DataBean.RecommendEverydayVoListBean> mDatas;
    private final LikeInterface mLikeInterface;

    public HomeCardCallback(RecyclerView rv, HomeCardAdapter adapter,
                            List<DailyEntity.DataBean.RecommendEverydayVoListBean> datas, LikeInterface likeInterface) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mAdapter = adapter;
        mDatas = datas;
        mLikeInterface = likeInterface;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        if (direction == ItemTouchHelper.RIGHT) {
            mLikeInterface.like(position);
        }
        mDatas.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mDatas.isEmpty()) {
            mLikeInterface.showCtrl();
        }
    }
}
