/*
 * Declares MimeType as an annotation type that has no members.
 */
package com.alvelin.library_base.utils.file;

public @interface MimeType {}
