/*
 * Declares a class with no fields or methods, so it holds no state or behavior.
 */
package com.jalrivo.mirrorreality.util;

public class VoiceUtil {

}
