/*
 * Declares an empty class with no fields or methods.
 */
package com.alvelin.library_social.sina;

public class AccessTokenKeeper {
}
