package com.u8d10.u8d10;

import com.u8d10.u8d10.u8d40.u8d30.u8d20.u8d10_2;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * A request builder for models of type T: 贐(model) starts one request.
 */
public class u8d20_2<T> {

    private final u8d10_2 rewriter;

    u8d20_2(u8d10_2 rewriter) {
        this.rewriter = rewriter;
    }

    public com.u8d10.u8d10.u8d10_2 贐(T model) {
        return new com.u8d10.u8d10.u8d10_2(rewriter, model);
    }
}
