/*
 * Model for goods collection that adds nothing to the contract's base model.
 */
package com.torvero.xueweile.ui.mine.z_collect.model;

import com.torvero.xueweile.ui.mine.z_collect.contract.CollectGoodsContract;

public class CollectGoodsModel implements CollectGoodsContract.Model {

}
