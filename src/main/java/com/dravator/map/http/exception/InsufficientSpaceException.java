package com.dravator.map.http.exception;

/**
 * The server refused the request because the user's cloud space is full (status 1011007).
 */
public class InsufficientSpaceException extends Exception {

    public InsufficientSpaceException(String message) {
        super(message);
    }
}
