/*
 * Reduces an error to its message text, which may be null.
 */
package com.welbebex.brazil.net;

public class ResultUtil {
    public static String parseThrowable(Throwable throwable){
        return throwable.getMessage();
    }
}
