package com.torvero.xueweile.bean.response;

/**
 * Reply of the article comment calls (list and delete). No caller reads its members.
 */
public class CommentResponse {
}
