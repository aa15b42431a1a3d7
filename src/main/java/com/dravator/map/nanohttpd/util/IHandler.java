package com.dravator.map.nanohttpd.util;

/**
 * Something that can handle an input object and maybe returns a response.
 *
 * @param <I> the input type
 * @param <O> the output type
 */
public interface IHandler<I, O> {

    O handle(I input);

}
