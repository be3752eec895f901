/*
 * Empty implementation of the art model contract, with no members.
 */
package com.torvero.xueweile.ui.home.fragment.model;

import com.torvero.xueweile.ui.home.fragment.contract.ArtContract;

public class ArtModel implements ArtContract.Model {


}
