/*
 * Declares an empty class carrying the androidx data binding BindingBuildInfo annotation.
 */
package com.dravator.map;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
