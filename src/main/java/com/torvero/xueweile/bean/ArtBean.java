/*
 * Holds a list of strings together with two boolean state flags.
 */
package com.torvero.xueweile.bean;

import java.util.List;

public class ArtBean {
    public boolean flag;
    public boolean isOpen;
    public List<String> list;
}
