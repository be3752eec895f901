/*
 * Stateless implementation of the ApplyAfterSale Model contract, which declares no methods of its
 * own.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.torvero.xueweile.ui.mine.z_order.contract.ApplyAfterSaleContract;

public class ApplyAfterSaleModel implements ApplyAfterSaleContract.Model {

    public ApplyAfterSaleModel() {
    }
}
