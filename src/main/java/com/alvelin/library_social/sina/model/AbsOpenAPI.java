/*
 * Declares an empty abstract base class, extended by UsersAPI.
 */
package com.alvelin.library_social.sina.model;

public abstract class AbsOpenAPI {
}
