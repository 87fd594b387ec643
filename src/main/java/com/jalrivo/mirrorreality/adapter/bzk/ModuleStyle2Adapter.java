/*
 * Lists FashionModuleInfo.ModuleStyle entries as rows made of a text field and a three-column
 * grid, and drives each row's grid with a ModuleStyle2ChildAdapter built from that row's entry.
 * This adapter handles the text, which it writes back into the shared list, and the removal of
 * whole rows; the image slots and picking belong to the child adapter. Because the list is held by
 * reference, deletes and edits change the caller's list directly.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ModuleStyle2Adapter extends RecyclerView.Adapter<ModuleStyle2Adapter.ViewHolder> {

    private Context mContext;
    private ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle;
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private FashionModulePresenter fashionModulePresenter;
    private int count;
    private String TAG = "bzk";
    private boolean isShow;

    public ModuleStyle2Adapter(Context mContext, ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle) {

        this.mContext = mContext;
        this.mModuleStyle = mModuleStyle;
        this.fashionModulePresenter = new FashionModulePresenter();

    }

    /**
     * Stores the flag only; rows already bound keep their current bar until they are bound again.
     */
    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // The child adapter is created on the first bind of a holder. Later binds replace it with
        // one for the ModuleStyle of the current row.
        if (viewHolder.rvModuleChild.getAdapter() == null) {
            viewHolder.rvModuleChild.setAdapter(new ModuleStyle2ChildAdapter(mContext, mModuleStyle.get(i)));
        } else {
            viewHolder.rvModuleChild.setAdapter(new ModuleStyle2ChildAdapter(mContext, mModuleStyle.get(i)));
        }

        // The previous watcher is removed before setText, so the incoming text isn't written into
        // the entry the old watcher pointed at.
        if (viewHolder.textWatcher != null) {
            viewHolder.content.removeTextChangedListener(viewHolder.textWatcher);
        }
        // getContent() must not be null. Empty content clears the field's text.
        if (!mModuleStyle.get(i).getContent().equals("")) {
            viewHolder.content.setText(mModuleStyle.get(i).getContent());
        } else {
            viewHolder.content.setText("");
        }
        // Set in both branches because holders are reused across rows.
        if (isShow) {
            viewHolder.ll_module_detele.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ll_module_detele.setVisibility(View.GONE);
        }

        // Deletes the entry at the position given to this bind and reports the removal, plus a
        // change for the rows after it, so they rebind with shifted positions. Example: with 3
        // entries and i = 0, the size becomes 2 and rows 0 to 1 are marked changed.
        viewHolder.iv_module_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: detle  " + i);
                mModuleStyle.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, mModuleStyle.size() - i);

            }
        });
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the holder's position at edit time instead of the bind-time i. The write
                // is skipped when the holder has no position or the position is past the end of
                // the list, for example while a removed row is still animating out.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < mModuleStyle.size()) {
                    mModuleStyle.get(pos).setContent(viewHolder.content.getText().toString());
                }
            }
        };
        viewHolder.content.addTextChangedListener(viewHolder.textWatcher);

    }

    @Override
    public int getItemCount() {
        return mModuleStyle.size();
    }

    /**
     * Holds one row's views; the grid's layout manager is set once here, so a bind only has to
     * swap in a new child adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText content;
        public RecyclerView rvModuleChild;
        public ImageView iv_module_detele;
        public LinearLayout ll_module_detele;
        public TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (EditText) itemView.findViewById(R.id.et_title);
            rvModuleChild = (RecyclerView) itemView.findViewById(R.id.rv_module_style2_child);
            ll_module_detele = (LinearLayout) itemView.findViewById(R.id.ll_module_detele);
            ll_module_detele.setVisibility(View.GONE);
            iv_module_detele = (ImageView) itemView.findViewById(R.id.iv_module_detele);
            // Three columns to match the three slots the child adapter reports; auto measure lets
            // the nested grid take the height of its content.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rvModuleChild.setLayoutManager(gridLayoutManager);

        }
    }


}
