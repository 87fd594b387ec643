package com.jalrivo.mirrorreality.util;

/**
 * 二维码工具。NewMeasureDetailActivity creates one but calls nothing on it yet, so it holds no
 * encoder.
 */
public class QrCodeUtil {
}
