/*
 * Marks the library to Glide's annotation processor through @GlideModule and registers no extra
 * components.
 */
package com.alvelin.library_imageloader.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

@GlideModule
public final class GlideLibraryModule extends LibraryGlideModule {
}
