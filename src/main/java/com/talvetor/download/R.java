package com.talvetor.download;

public final class R {

  public static final class drawable {
    private drawable() {}

    public static final int notify_download = 0x7f080142;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f12008d;

    public static final int download_notification_summary = 0x7f120112;

    public static final int download_notification_title = 0x7f120113;
  }
}
