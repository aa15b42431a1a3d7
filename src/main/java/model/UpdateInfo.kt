package model

import com.teprinciple.updateapputils.R
import extension.getResString

/**
 *@Description: 存放更新相关的的信息
 * <br> updateTitle:app更新标题
 * <br> updateContent:更新说明
 * <br> apkUrl:下载地址
 * <br> config:更新配置文件
 * <br> uiConfig:ui配置文件
 */
data class UpdateInfo(
    var updateTitle: CharSequence = getResString(R.string.update_title),
    var updateContent: CharSequence = getResString(R.string.update_content),
    var apkUrl: String = "",
    var config: UpdateConfig = UpdateConfig(),
    var uiConfig: UiConfig = UiConfig(),
)
