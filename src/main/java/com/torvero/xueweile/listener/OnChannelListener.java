package com.torvero.xueweile.listener;

/**
 * Told by the channel editor when a channel moves: within my channels, from the other channels
 * into mine, or from mine out to the others.
 */
public interface OnChannelListener {

    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
