/*
 * Declares a class with no fields or methods; an instance carries no data.
 */
package com.welbebex.brazil.net.request;

public class FileUpRequest {
}
