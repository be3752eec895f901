package com.torvero.xueweile.view.mzbanner.holder;

/**
 * Makes a new page holder for a {@link com.torvero.xueweile.view.mzbanner.MZBannerView}.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
