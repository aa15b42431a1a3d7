package com.dravator.map.utils;

public class ProjectImageCacheBugUtils {
}
