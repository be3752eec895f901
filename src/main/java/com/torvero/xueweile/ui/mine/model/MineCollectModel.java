/*
 * Declares no members, so it compiles only while MineCollectContract.Model has no abstract
 * methods.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.ui.mine.contract.MineCollectContract;

public class MineCollectModel implements MineCollectContract.Model {
}
