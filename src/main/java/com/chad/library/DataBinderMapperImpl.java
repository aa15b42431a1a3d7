package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The data binding mapper the compiler generates into the app for the adapter library's package. The
 * library binds none of its layouts, so it maps none and adds no dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
