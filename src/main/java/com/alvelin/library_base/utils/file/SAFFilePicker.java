/*
 * Declares SAFFilePicker as a public class that has no fields or methods.
 */
package com.alvelin.library_base.utils.file;

public class SAFFilePicker {
}
