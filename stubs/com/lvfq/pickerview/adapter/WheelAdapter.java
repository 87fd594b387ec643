// Stand-in for the picker library's WheelAdapter: the items a wheel shows.
package com.lvfq.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
