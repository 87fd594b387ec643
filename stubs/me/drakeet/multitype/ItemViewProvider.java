// Stand-in for MultiType 2.x's ItemViewProvider: the old name of the served 3.x ItemViewBinder, so providers register with MultiTypeAdapter.
package me.drakeet.multitype;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses implement onCreateViewHolder(LayoutInflater, ViewGroup) and
 * onBindViewHolder(VH, T) as ItemViewBinder declares them.
 */
public abstract class ItemViewProvider<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
