/*
 * Empty app-level Glide module that Glide's annotation processor picks up through @GlideModule.
 */
package com.dravator.map.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlideAppModule extends AppGlideModule {

}
