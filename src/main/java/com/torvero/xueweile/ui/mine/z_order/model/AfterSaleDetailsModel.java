/*
 * Implements the method-less AfterSaleDetails Model contract; it holds no state and adds no
 * behaviour.
 */
package com.torvero.xueweile.ui.mine.z_order.model;

import com.torvero.xueweile.ui.mine.z_order.contract.AfterSaleDetailsContract;

public class AfterSaleDetailsModel implements AfterSaleDetailsContract.Model {

    public AfterSaleDetailsModel() {
    }
}
