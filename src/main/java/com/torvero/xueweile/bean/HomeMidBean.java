/*
 * Holds a list of strings with one boolean flag beside it.
 */
package com.torvero.xueweile.bean;

import java.util.List;

public class HomeMidBean {
   public boolean flag;
   public List<String> list;
}
