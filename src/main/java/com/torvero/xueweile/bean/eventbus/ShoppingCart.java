package com.torvero.xueweile.bean.eventbus;

/**
 * Posted after an order was made from the cart; the cart reloads.
 */
public class ShoppingCart {
}
