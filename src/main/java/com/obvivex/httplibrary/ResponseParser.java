package com.obvivex.httplibrary;

/**
 * 解析器: turns the text that the server answered into the result handed to the callback. It
 * runs on the request's thread.
 */
public interface ResponseParser<T> {

	T parse(String text) throws Exception;
}
