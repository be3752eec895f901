/*
 * Empty implementation of the life model contract, with no members.
 */
package com.torvero.xueweile.ui.home.fragment.model;

import com.torvero.xueweile.ui.home.fragment.contract.LifeContract;

public class LifeModel implements LifeContract.Model {


}
