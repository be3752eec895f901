/*
 * Declares no members, so its instances carry no data of their own.
 */
package com.torvero.xueweile.bean;

public class HomeTopBean {

}
