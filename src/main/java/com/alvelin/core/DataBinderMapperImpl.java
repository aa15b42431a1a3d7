package com.alvelin.core;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The data binding mapper of this module. The module has no layouts of its own, so it maps none
 * and adds no dependencies: every lookup answers null (or 0).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
