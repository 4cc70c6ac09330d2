// Stand-in for the UTakePhoto library (com.sl.utakephoto): why taking or picking a photo failed.
package com.sl.utakephoto.exception;

public class TakeException extends Exception {
    public TakeException(String message) {
        super(message);
    }
}
