// Stand-in for Umeng crash reporting (com.umeng.umsdk:apm): extra text attached to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {

    String onCallback();
}
