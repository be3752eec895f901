/*
 * Empty implementation of the search result model contract, with no members.
 */
package com.torvero.xueweile.ui.home.model;

import com.torvero.xueweile.ui.home.contract.HSearchResultContract;

public class HSearchResultModel  implements HSearchResultContract.Model {

}
