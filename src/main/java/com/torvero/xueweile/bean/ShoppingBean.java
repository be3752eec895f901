/*
 * Holds a single boolean and nothing else; it defaults to false.
 */
package com.torvero.xueweile.bean;

public class ShoppingBean {

    public boolean isCheck;//记录选中未选中状态
}
