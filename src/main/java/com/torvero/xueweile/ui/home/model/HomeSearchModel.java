/*
 * Empty implementation of the home search model contract, with no members.
 */
package com.torvero.xueweile.ui.home.model;

import com.torvero.xueweile.ui.home.contract.HomeSearchContract;

public class HomeSearchModel  implements HomeSearchContract.Model {
}
