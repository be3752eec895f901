/*
 * Declares no members, so it compiles only while MineInterestContract.Model has no abstract
 * methods.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.ui.mine.contract.MineInterestContract;

public class MineInterestModel implements MineInterestContract.Model {
}
