/*
 * Integer message codes for log output, initialisation, and text selection changes before and
 * after synthesis.
 */
package com.welrevel.znzi.business.baiduSpeech;

public interface MainHandlerConstant {
    int INIT_SUCCESS = 0x2; // 初始化参数
    int PRINT = 0x0; // 输出log日志
    int UI_CHANGE_INPUT_TEXT_SELECTION = 0x01; // 合成之前
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 0x02; // 合成结束
}
