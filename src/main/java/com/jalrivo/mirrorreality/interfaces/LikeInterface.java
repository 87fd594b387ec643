package com.jalrivo.mirrorreality.interfaces;

/**
 * What the daily card stack tells its screen: the card at position was liked, or the last card
 * is gone and the closing controls should show.
 */
public interface LikeInterface {
    void like(int position);

    void showCtrl();
}
