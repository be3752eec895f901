/*
 * Declares no members, so it compiles only while MineThemeContract.Model has no abstract methods.
 */
package com.torvero.xueweile.ui.mine.model;

import com.torvero.xueweile.ui.mine.contract.MineThemeContract;

public class MineThemeModel implements MineThemeContract.Model {
}
