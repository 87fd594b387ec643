/*
 * Declares an empty class with no fields or methods.
 */
package com.jalrivo.mirrorreality.widget;

public class MainPopup {
}
