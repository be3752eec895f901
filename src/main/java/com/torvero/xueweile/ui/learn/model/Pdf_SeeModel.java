/*
 * Empty model for the Pdf_See contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.Pdf_SeeContract;

public class Pdf_SeeModel implements Pdf_SeeContract.Model {

}
