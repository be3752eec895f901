package com.torvero.xueweile.bean.eventbus;

/**
 * Cart count change. Without operation num is the new count; with operation it is the
 * number of items to take off the count shown.
 */
public class ShoppingCartNum {

    public int num;
    public boolean operation;

    public ShoppingCartNum(int num) {
        this.num = num;
    }

    public ShoppingCartNum(int num, boolean operation) {
        this.num = num;
        this.operation = operation;
    }
}
