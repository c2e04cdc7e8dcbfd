/*
 * Declares an empty class with no fields or methods.
 */
package com.evrovan.media.odomamedia.Utils;

public class DetectSafeSearch {

}
