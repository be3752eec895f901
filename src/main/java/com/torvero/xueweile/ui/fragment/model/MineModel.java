/*
 * Empty model for the profile contract, because MinePresenter fetches user info through
 * MineInfoModel.
 */
package com.torvero.xueweile.ui.fragment.model;

import com.torvero.xueweile.ui.fragment.contract.MineContract;

public class MineModel implements MineContract.Model {
}
